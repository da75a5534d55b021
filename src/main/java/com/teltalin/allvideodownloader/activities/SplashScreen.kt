package com.teltalin.allvideodownloader.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.TextView
import com.teltalin.allvideodownloader.R
import com.teltalin.allvideodownloader.activities.newUi.MainActivityNewUi
import com.teltalin.allvideodownloader.utils.DownloadUtils
import com.teltalin.allvideodownloader.utils.Endpoints
import netrequest.NetworkRequest
import org.json.JSONObject

/**
 * The launcher: requests the admin-panel settings, then opens the main screen the settings choose
 * (MainActivityNewUi when newUi is on) once the response or the cached fallback has been applied.
 */
class SplashScreen : Activity() {
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { setText(R.string.loading) })
        val request = NetworkRequest.get(Endpoints.adminPanelUrl)
        request.getAsJSONObject(ActivityCallbackHandler(application, 3))
        // The request lets go of its listener once the result or the error has been handed on.
        handler.post(object : Runnable {
            override fun run() {
                if (request.jsonListener != null) {
                    handler.postDelayed(this, 100)
                    return
                }
                val next = if (DownloadUtils.newUi) MainActivityNewUi::class.java else MainActivity::class.java
                startActivity(Intent(this@SplashScreen, next))
                finish()
            }
        })
    }

    companion object {
        private var applyingCache = false

        /** Applies the settings cached by the last good response, if any; a bad cache is applied once. */
        @JvmStatic
        fun getExistingAdminPanelData(context: Context) {
            val cached = context.getSharedPreferences("whatsapp_pref", Context.MODE_PRIVATE).getString("adminpanelapidata", null)
            if (cached == null || applyingCache) return
            applyingCache = true
            try {
                ActivityCallbackHandler(context.applicationContext, 3).onResponse(JSONObject(cached))
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                applyingCache = false
            }
        }
    }
}
