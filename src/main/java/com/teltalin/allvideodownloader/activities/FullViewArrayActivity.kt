/*
 * The layout is built in code instead of inflated: a back button (ClickListener 14), the file's
 * name and a VideoView, stacked vertically. open() turns the files into a path list and passes it
 * with the chosen index; onCreate picks that path and starts playback.
 */
package com.teltalin.allvideodownloader.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.VideoView
import androidx.fragment.app.FragmentActivity
import app.download.ClickListener
import com.teltalin.allvideodownloader.R
import java.io.File

/** Plays one of a list of downloaded videos. */
class FullViewArrayActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // position defaults to 0 when absent; an index outside the list throws
        // IndexOutOfBoundsException, and a missing "paths" extra throws from the !!.
        val file = File(intent.getStringArrayListExtra("paths")!![intent.getIntExtra("position", 0)])
        val back = Button(this)
        back.setText(R.string.back)
        back.setOnClickListener(ClickListener(this, 14))
        val title = TextView(this)
        title.text = file.name
        val video = VideoView(this)
        video.setVideoPath(file.path)
        val root = LinearLayout(this)
        root.orientation = LinearLayout.VERTICAL
        root.addView(back)
        root.addView(title)
        root.addView(video)
        setContentView(root)
        video.start()
    }

    companion object {
        fun open(context: Context, files: List<File>, position: Int) {
            // putStringArrayListExtra needs an ArrayList<String>, so the mapped list is copied
            // into one.
            val paths = ArrayList(files.map { it.path })
            context.startActivity(Intent(context, FullViewArrayActivity::class.java).putStringArrayListExtra("paths", paths).putExtra("position", position))
        }
    }
}
