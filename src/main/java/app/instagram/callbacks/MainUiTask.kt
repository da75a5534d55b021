/*
 * Runs one UI action for MainActivityNewUi, chosen by an integer code, as a Runnable.
 * ResponseHandler posts it through runOnUiThread with codes 24 and 25. Codes 0 to 19 forward to
 * the activity's static uiTask methods. Higher codes show a message or change the text of the
 * link-generation progress dialog.
 */
package app.instagram.callbacks

import com.teltalin.allvideodownloader.R
import com.teltalin.allvideodownloader.activities.newUi.MainActivityNewUi
import com.teltalin.allvideodownloader.utils.DownloadUtils

/** Runs one of the activity's UI-thread tasks, chosen by [what]. */
class MainUiTask(@JvmField val activity: MainActivityNewUi, @JvmField val what: Int) :
    Runnable {
    override fun run() {
        // what is read here at run time, so posting the same instance again repeats the same
        // action.
        when (what) {
            // Codes 0 to 19 map one to one onto uiTask0 to uiTask19, and each gets the activity as
            // its only argument.
            0 -> MainActivityNewUi.uiTask0(activity)
            1 -> MainActivityNewUi.uiTask1(activity)
            2 -> MainActivityNewUi.uiTask2(activity)
            3 -> MainActivityNewUi.uiTask3(activity)
            4 -> MainActivityNewUi.uiTask4(activity)
            5 -> MainActivityNewUi.uiTask5(activity)
            6 -> MainActivityNewUi.uiTask6(activity)
            7 -> MainActivityNewUi.uiTask7(activity)
            8 -> MainActivityNewUi.uiTask8(activity)
            9 -> MainActivityNewUi.uiTask9(activity)
            10 -> MainActivityNewUi.uiTask10(activity)
            11 -> MainActivityNewUi.uiTask11(activity)
            12 -> MainActivityNewUi.uiTask12(activity)
            13 -> MainActivityNewUi.uiTask13(activity)
            14 -> MainActivityNewUi.uiTask14(activity)
            15 -> MainActivityNewUi.uiTask15(activity)
            16 -> MainActivityNewUi.uiTask16(activity)
            17 -> MainActivityNewUi.uiTask17(activity)
            18 -> MainActivityNewUi.uiTask18(activity)
            19 -> MainActivityNewUi.uiTask19(activity)

            // Codes 20, 24, 25, 26 and 28 show the R.string.somthing message, and 27 shows
            // R.string.error_occ. Any code outside 0 to 28, negatives included, falls to else and
            // shows somthing too.
            20 -> DownloadUtils.showMessage(
                activity,
                activity.resources.getString(R.string.somthing)
            )
            // Codes 21 to 23 all set the same progress-dialog text and show no message. They
            // neither show nor dismiss the dialog.
            21 -> activity.progressDralogGenaratinglink.setMessage("Method 1 failed trying method 2")
            22 -> activity.progressDralogGenaratinglink.setMessage("Method 1 failed trying method 2")
            23 -> activity.progressDralogGenaratinglink.setMessage("Method 1 failed trying method 2")
            24 -> DownloadUtils.showMessage(
                activity,
                activity.resources.getString(R.string.somthing)
            )
            25 -> DownloadUtils.showMessage(
                activity,
                activity.resources.getString(R.string.somthing)
            )
            26 -> DownloadUtils.showMessage(
                activity,
                activity.resources.getString(R.string.somthing)
            )
            27 -> DownloadUtils.showMessage(
                activity,
                activity.resources.getString(R.string.error_occ)
            )
            28 -> DownloadUtils.showMessage(
                activity,
                activity.resources.getString(R.string.somthing)
            )
            else -> DownloadUtils.showMessage(
                activity,
                activity.resources.getString(R.string.somthing)
            )
        }
    }

}
