/*
 * Launches the app once and prints each screen as text, then saves a screenshot of the screen the
 * launcher opens. The /admin body comes from the "settings" system property or the default JSON,
 * and both Endpoints URLs point at the server. The splash screen is polled until it starts the
 * next activity, which is built from that intent and printed. Its decor view is then drawn into
 * target/start-screen.png; NATIVE graphics mode makes the drawing produce real pixels.
 */
package com.teltalin.allvideodownloader

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.teltalin.allvideodownloader.activities.SplashScreen
import com.teltalin.allvideodownloader.utils.Endpoints
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import standin.StandInServer
import java.io.File
import java.time.Duration

/** The start command (README): runs the launcher against the stand-in admin panel, prints the screens, saves a screenshot. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        // A "settings" system property replaces the default admin answer, so other settings can be
        // tried without editing the test.
        val server = StandInServer().serve("/admin", System.getProperty("settings",
            """{"status":true,"adIds":[{"bannerIDStatus":true,"intIDStatus":true,"intClicks":2}],"settings":[{"newUi":false}],
               "socialMedias":[{"source":"Instagram","status":1},{"source":"TikTok","status":1},{"source":"Facebook","status":1}]}"""))
        Endpoints.adminPanelUrl = server.url("/admin")
        Endpoints.configUrl = server.url("/config")
        val splash = Robolectric.buildActivity(SplashScreen::class.java).setup().get()
        show(splash)
        var next = shadowOf(splash).nextStartedActivity
        // Waits up to 100 rounds, each sleeping 100 ms and advancing looper time 100 ms, for the
        // splash screen's network answer and its next activity.
        for (i in 0 until 100) {
            if (next != null) break
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            next = shadowOf(splash).nextStartedActivity
        }
        // The class name comes from the intent, so whichever main screen the settings pick is
        // built here.
        val main = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        show(main)
        val root = main.window.decorView
        // The bitmap takes the decor view's laid-out size, so setup and idle must have sized the
        // window before this line.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target").mkdirs()
        File("target/start-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: target/start-screen.png")
        server.stop()
    }

    private fun show(activity: Activity) {
        println("== " + activity.javaClass.simpleName)
        print(activity.window.decorView)
    }

    /**
     * Walks the view tree depth first; a view that is not VISIBLE is skipped along with its whole
     * subtree. EditText is tested first because it is also a TextView, and its hint is printed
     * since the field has no text yet.
     */
    private fun print(view: View) {
        if (view.visibility != View.VISIBLE) return
        if (view is EditText) println("  [field] " + view.hint)
        else if (view is TextView && view.text.isNotEmpty()) println("  " + view.javaClass.simpleName + ": " + view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) print(view.getChildAt(i))
    }
}
