/*
 * Shared helpers for the biz tests: waitFor polls the main looper for a condition, idle drains the
 * looper once, and settings builds an admin panel answer.
 */
package biz

import android.os.Looper
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until cond holds (network answers arrive from a background thread). */
fun <T> waitFor(cond: () -> T?): T {
    // Each of the 300 rounds advances looper time by 100 ms and sleeps 20 ms of real time so
    // background threads can progress, giving about 6 s of real waiting; the return inside let
    // leaves waitFor itself.
    repeat(300) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        cond()?.let { return it }
        Thread.sleep(20)
    }
    throw AssertionError("timed out")
}

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/**
 * Builds an answer with status true, one ad entry, one settings entry and two sources, of which
 * only Instagram has status 1.
 */
fun settings(banner: Boolean, interstitial: Boolean, newUi: Boolean) =
    """{"status":true,"adIds":[{"bannerIDStatus":$banner,"intIDStatus":$interstitial,"intClicks":2}],
       "settings":[{"newUi":$newUi}],"socialMedias":[{"source":"Instagram","status":1},{"source":"Vimeo","status":0}]}"""
