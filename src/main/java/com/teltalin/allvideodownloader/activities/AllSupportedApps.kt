/*
 * A screen made of a single button, built in code without a layout, whose tap runs ClickListener
 * 11.
 */
package com.teltalin.allvideodownloader.activities

import android.os.Bundle
import android.widget.Button
import androidx.fragment.app.FragmentActivity
import app.download.ClickListener
import com.teltalin.allvideodownloader.R
import com.teltalin.allvideodownloader.utils.DownloadUtils

/** A button that lists the sites the admin panel switched on (ClickListener 11). */
class AllSupportedApps : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val button = Button(this)
        button.setText(R.string.supported_apps)
        button.setOnClickListener(ClickListener(this, 11))
        setContentView(button)
    }

    /**
     * Puts one source on each line. An empty source list gives an empty string.
     */
    fun getSupportedAppsText(): String = DownloadUtils.socialMediaSources.joinToString("\n")
}
