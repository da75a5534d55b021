/*
 * Builds a preview for one file path passed through the arguments: a vertical column with a
 * caption above an image. The bitmap is decoded on an IO thread into the bitmap field, and
 * FragmentObserver 3 observes completion. MediaPreviewAction with action 1 copies that bitmap into
 * the view and writes the caption.
 */
package com.teltalin.allvideodownloader.fragments

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File

/** One file's preview: its picture (decoded in the background, FragmentObserver 3), name and size. */
class MediaPreviewFragment : Fragment() {
    lateinit var file: File
    lateinit var image: ImageView
    lateinit var text: TextView
    var bitmap: Bitmap? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The path comes from of(); !! throws if the fragment was created without it.
        file = File(requireArguments().getString("path")!!)
        image = ImageView(requireContext())
        text = TextView(requireContext())
        val root = LinearLayout(requireContext())
        root.orientation = LinearLayout.VERTICAL
        root.addView(text)
        root.addView(image)
        // BitmapFactory.decodeFile returns null for a file it cannot decode, such as a video, so
        // bitmap can stay null.
        Completable.fromAction { bitmap = BitmapFactory.decodeFile(file.path) }.subscribeOn(Schedulers.io()).subscribe(FragmentObserver(this, 3))
        return root
    }

    companion object {
        fun of(file: File) = MediaPreviewFragment().apply { arguments = Bundle().apply { putString("path", file.path) } }
    }
}

/** 1: shows the decoded preview. */
class MediaPreviewAction(val fragment: MediaPreviewFragment, val action: Int) : Runnable {
    override fun run() {
        // Other action values do nothing.
        if (action == 1) {
            fragment.image.setImageBitmap(fragment.bitmap)
            // For a 2048-byte clip.mp4 the caption reads clip.mp4  (2048 bytes); File.length gives
            // 0 for a missing file.
            fragment.text.text = fragment.file.name + "  (" + fragment.file.length() + " bytes)"
        }
    }
}
