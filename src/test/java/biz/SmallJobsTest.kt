/*
 * A single test opens the supported apps screen and checks that clicking its first content view
 * shows a dialog built from the static DownloadUtils.socialMediaSources list. The dialog title is
 * fixed, and the message is the names joined by newlines. The test then presses button -2, the
 * negative button, and checks that the dialog closes.
 */
package biz

import android.view.View
import com.teltalin.allvideodownloader.activities.AllSupportedApps
import com.teltalin.allvideodownloader.utils.DownloadUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class SmallJobsTest {
    @Test
    fun supportedAppsDialogListsTheSites() {
        // Set before the click because the dialog message is read from this static list.
        DownloadUtils.socialMediaSources = arrayListOf("instagram", "tiktok")
        val activity = Robolectric.buildActivity(AllSupportedApps::class.java).setup().get()
        (activity.window.decorView.findViewById<View>(android.R.id.content) as android.view.ViewGroup).getChildAt(0).performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("All Supported List", shadowOf(dialog).title.toString())
        assertEquals("instagram\ntiktok", shadowOf(dialog).message.toString())
        // -2 is the negative button; idle lets the posted dismissal run before isShowing is
        // checked.
        dialog.getButton(-2).performClick()
        idle()
        assertFalse(dialog.isShowing)
    }
}
