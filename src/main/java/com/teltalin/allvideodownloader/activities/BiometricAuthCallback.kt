/*
 * Sends biometric prompt results to the screen that started the prompt, chosen by kind: 0 for
 * MainActivity, 1 for DownloadMainFragment, and any other value for MainActivityNewUi. A
 * successful check opens a gallery screen, and for kind 1 the DownloadUtils.newUi flag picks the
 * variant. For the two activity kinds, an error posts TaskRunnable code 22 with the error text on
 * the UI thread, while kind 1 ignores errors and only logs failed attempts.
 */
package com.teltalin.allvideodownloader.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import biometric.AuthResult
import biometric.BiometricPrompt
import com.teltalin.allvideodownloader.activities.newUi.GalleryActivityNewUi
import com.teltalin.allvideodownloader.activities.newUi.MainActivityNewUi
import com.teltalin.allvideodownloader.fragments.DownloadMainFragment
import com.teltalin.allvideodownloader.utils.DownloadUtils
import app.tasks.TaskRunnable

/**
 * The host is cast to the type its kind expects, so a mismatch throws ClassCastException only when
 * a result arrives.
 */
class BiometricAuthCallback(val host: Any, val kind: Int) : BiometricPrompt.AuthenticationCallback() {
    private fun noOp() {}

    override fun onAuthenticationFailed() {
        when (this.kind) {
            1 -> {
                println(">>>>>>>>>>>> bio val is")
                return
            }
            else -> {
                return
            }
        }
    }

    override fun onAuthenticationSucceeded(result: AuthResult): Unit {
        when (this.kind) {
            0 -> {
                val context: Context = this.host as MainActivity
                context.startActivity(Intent(context, GalleryActivity::class.java))
                return
            }
            1 -> {
                val newUi = DownloadUtils.newUi
                val fragment = this.host as DownloadMainFragment
                // The flag is read at the moment of success, so a settings change made after the
                // prompt opened still picks the matching gallery.
                if (newUi) {
                    // The intent uses the fragment's stored host activity as its context but is
                    // started through the fragment.
                    val hostActivity = fragment.myselectedActivity
                    fragment.startActivity(Intent(hostActivity, GalleryActivityNewUi::class.java))
                    return
                } else {
                    val hostActivity = fragment.myselectedActivity
                    fragment.startActivity(Intent(hostActivity, GalleryActivity::class.java))
                    return
                }
            }
            else -> {
                val context: Context = this.host as MainActivityNewUi
                context.startActivity(Intent(context, GalleryActivityNewUi::class.java))
                return
            }
        }
    }

    override fun onAuthenticationError(errorCode: Int, errString: CharSequence): Unit {
        when (this.kind) {
            0 -> {
                val mainActivity: Activity = this.host as MainActivity
                // The error text goes to TaskRunnable code 22 and runs on the UI thread, because
                // the callback may not arrive there.
                mainActivity.runOnUiThread(TaskRunnable(22, mainActivity, errString))
                return
            }
            1 -> {
                return
            }
            else -> {
                val mainActivityNewUi: Activity = this.host as MainActivityNewUi
                mainActivityNewUi.runOnUiThread(TaskRunnable(22, mainActivityNewUi, errString))
                return
            }
        }
    }
}
