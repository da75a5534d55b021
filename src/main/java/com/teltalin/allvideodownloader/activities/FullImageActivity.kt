/*
 * The screen is opened through open(), which puts the file's path into the "path" extra. onCreate
 * binds the PhotoView and starts a plain thread running PhotoLoadRunnable, so the decode stays off
 * the main thread. The runnable then posts TaskRunnable 20 with the bitmap back onto the UI
 * thread, where the binding is already set. The back button goes to ClickListener 13.
 */
package com.teltalin.allvideodownloader.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.download.ClickListener
import app.tasks.TaskRunnable
import com.github.chrisbanes.photoview.PhotoView
import com.teltalin.allvideodownloader.R
import java.io.File

/** Shows one downloaded picture, decoded off the main thread (PhotoLoadRunnable, TaskRunnable 20). */
class FullImageActivity : FragmentActivity() {
    lateinit var binding: Binding

    class Binding(a: Activity) {
        val photoView: PhotoView = a.findViewById(R.id.photoView)!!
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.biz_full_image)
        binding = Binding(this)
        findViewById<View>(R.id.backButton)!!.setOnClickListener(ClickListener(this, 13))
        // The !! throws if the activity is started without the "path" extra.
        Thread(PhotoLoadRunnable(this, intent.getStringExtra("path")!!)).start()
    }

    companion object {
        fun open(context: Context, file: File) {
            context.startActivity(Intent(context, FullImageActivity::class.java).putExtra("path", file.path))
        }
    }
}

class PhotoLoadRunnable(val activity: FullImageActivity, private val path: String) : Runnable {
    override fun run() {
        // decodeFile returns null for a missing or undecodable file, and that null is handed on as
        // it is.
        activity.runOnUiThread(TaskRunnable(20, this, BitmapFactory.decodeFile(path)))
    }
}
