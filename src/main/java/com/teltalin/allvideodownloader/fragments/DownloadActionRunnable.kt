/*
 * Turns an integer action code into a UI response on DownloadMainFragment. Codes 0 to 10 hand off
 * to the fragment's result handlers, and 11 shows an ads-removed notice. Codes 12 to 15 and 25
 * show a generic message, and 16 to 18 change the progress dialog text. Codes 19 to 24 close the
 * fragment's dialog and show a login prompt whose two buttons carry listener codes, where the
 * negative code is always three above the positive one. Any other code closes the dialog and shows
 * an error.
 */
package com.teltalin.allvideodownloader.fragments

import com.teltalin.allvideodownloader.R
import com.teltalin.allvideodownloader.activities.SimpleDialogClickListener
import com.teltalin.allvideodownloader.utils.DownloadUtils
import android.content.DialogInterface
import app.runner.DialogBuilder

/**
 * Runs one of the fragment's UI actions, selected by [actionId].
 */
class DownloadActionRunnable(
    val fragment: DownloadMainFragment,
    val actionId: Int
) : Runnable {

    /**
     * Both fields are val, so nothing in this class changes between calls, and posting the same
     * instance again repeats the same branch.
     */
    override fun run() {
        // For example, actionId 21 closes the fragment's dialog and, if the activity is not
        // finishing, shows a prompt whose buttons carry codes 6 and 9.
        when (actionId) {
            // Codes 0 to 10 pass only the fragment; the work is done by the matching handler
            // called through DownloadMainFragment.
            0  -> DownloadMainFragment.handleLinkResult(fragment)
            1  -> DownloadMainFragment.handleMediaResult(fragment)
            2  -> DownloadMainFragment.handleVideoResult(fragment)
            3  -> DownloadMainFragment.handleImageResult(fragment)
            4  -> DownloadMainFragment.handleStoryResult(fragment)
            5  -> DownloadMainFragment.handleReelResult(fragment)
            6  -> DownloadMainFragment.handlePostResult(fragment)
            7  -> DownloadMainFragment.handleProfileResult(fragment)
            8  -> DownloadMainFragment.handleCarouselResult(fragment)
            9  -> DownloadMainFragment.handleAudioResult(fragment)
            10 -> DownloadMainFragment.handleThumbnailResult(fragment)

            11 -> {
                // When the fragment is not added to an activity, this code shows nothing and does
                // nothing else.
                if (fragment.isAdded) {
                    // myselectedActivity is dereferenced with !!, so a null value throws
                    // NullPointerException even when the fragment is added.
                    val dialogBuilder = DialogBuilder(fragment.myselectedActivity!!)
                    dialogBuilder.setTitle(R.string.removeads)
                    dialogBuilder.setMessage(R.string.adsareremoved)
                    // Only a positive button is set, and its clicks go to
                    // SimpleDialogClickListener with code 5.
                    dialogBuilder.setPositiveButton(R.string.rate_it, SimpleDialogClickListener(5))
                    dialogBuilder.show()
                }
            }

            // Codes 12 to 15 show a message built from R.string.somthing through showMessage and
            // leave any open dialog in place.
            12, 13, 14, 15 -> {
                DownloadUtils.showMessage(
                    fragment.myselectedActivity,
                    fragment.myselectedActivity!!.resources.getString(R.string.somthing)
                )
            }

            // Codes 16 to 18 only change the text of the fragment's progress dialog and leave it
            // open; the text is a literal, not a string resource.
            16, 17, 18 ->
                fragment.progressDralogGenaratinglink.setMessage("Method 1 failed trying method 2")

            // Code 19 opens the first of six login prompts (19 to 24). All six share the same
            // title and message and differ only in the two listener codes.
            19 -> {
                // The dialog is dismissed before the activity check, so it closes even when no
                // prompt is then shown.
                fragment.dismissMyDialogFrag()
                // A finishing activity gets no prompt, so no dialog is opened on an activity that
                // is closing.
                if (!fragment.myselectedActivity!!.isFinishing) {
                    val alertDialog = DialogBuilder(fragment.myselectedActivity!!).create()
                    alertDialog.setTitle(fragment.getString(R.string.logininsta))
                    alertDialog.setMessage(fragment.getString(R.string.urlisprivate))
                    // The positive button holds the login action, which passes this fragment and code 4 to
                    // DownloadDialogClickListener.
                    alertDialog.setButton(
                        DialogInterface.BUTTON_POSITIVE,
                        fragment.getString(R.string.logininsta),
                        DownloadDialogClickListener(fragment, 4)
                    )
                    // The negative button holds cancel, handled by SimpleDialogClickListener rather than the
                    // fragment.
                    alertDialog.setButton(
                        DialogInterface.BUTTON_NEGATIVE,
                        fragment.getString(R.string.cancel),
                        SimpleDialogClickListener(7)
                    )
                    alertDialog.show()
                }
            }

            // Code 20 uses positive code 5 and negative code 8.
            20 -> {
                fragment.dismissMyDialogFrag()
                if (!fragment.myselectedActivity!!.isFinishing) {
                    val alertDialog = DialogBuilder(fragment.myselectedActivity!!).create()
                    alertDialog.setTitle(fragment.getString(R.string.logininsta))
                    alertDialog.setMessage(fragment.getString(R.string.urlisprivate))
                    alertDialog.setButton(
                        DialogInterface.BUTTON_POSITIVE,
                        fragment.getString(R.string.logininsta),
                        DownloadDialogClickListener(fragment, 5)
                    )
                    alertDialog.setButton(
                        DialogInterface.BUTTON_NEGATIVE,
                        fragment.getString(R.string.cancel),
                        SimpleDialogClickListener(8)
                    )
                    alertDialog.show()
                }
            }

            // Code 21 uses positive code 6 and negative code 9.
            21 -> {
                fragment.dismissMyDialogFrag()
                if (!fragment.myselectedActivity!!.isFinishing) {
                    val alertDialog = DialogBuilder(fragment.myselectedActivity!!).create()
                    alertDialog.setTitle(fragment.getString(R.string.logininsta))
                    alertDialog.setMessage(fragment.getString(R.string.urlisprivate))
                    alertDialog.setButton(
                        DialogInterface.BUTTON_POSITIVE,
                        fragment.getString(R.string.logininsta),
                        DownloadDialogClickListener(fragment, 6)
                    )
                    alertDialog.setButton(
                        DialogInterface.BUTTON_NEGATIVE,
                        fragment.getString(R.string.cancel),
                        SimpleDialogClickListener(9)
                    )
                    alertDialog.show()
                }
            }

            // Code 22 uses positive code 8 and negative code 11, so the listener codes do not
            // follow actionId order.
            22 -> {
                fragment.dismissMyDialogFrag()
                if (!fragment.myselectedActivity!!.isFinishing) {
                    val alertDialog = DialogBuilder(fragment.myselectedActivity!!).create()
                    alertDialog.setTitle(fragment.getString(R.string.logininsta))
                    alertDialog.setMessage(fragment.getString(R.string.urlisprivate))
                    alertDialog.setButton(
                        DialogInterface.BUTTON_POSITIVE,
                        fragment.getString(R.string.logininsta),
                        DownloadDialogClickListener(fragment, 8)
                    )
                    alertDialog.setButton(
                        DialogInterface.BUTTON_NEGATIVE,
                        fragment.getString(R.string.cancel),
                        SimpleDialogClickListener(11)
                    )
                    alertDialog.show()
                }
            }

            // Code 23 uses positive code 7 and negative code 10, which falls between the pairs of
            // codes 21 and 22.
            23 -> {
                fragment.dismissMyDialogFrag()
                if (!fragment.myselectedActivity!!.isFinishing) {
                    val alertDialog = DialogBuilder(fragment.myselectedActivity!!).create()
                    alertDialog.setTitle(fragment.getString(R.string.logininsta))
                    alertDialog.setMessage(fragment.getString(R.string.urlisprivate))
                    alertDialog.setButton(
                        DialogInterface.BUTTON_POSITIVE,
                        fragment.getString(R.string.logininsta),
                        DownloadDialogClickListener(fragment, 7)
                    )
                    alertDialog.setButton(
                        DialogInterface.BUTTON_NEGATIVE,
                        fragment.getString(R.string.cancel),
                        SimpleDialogClickListener(10)
                    )
                    alertDialog.show()
                }
            }

            // Code 24 uses positive code 9 and negative code 12, the highest pair.
            24 -> {
                fragment.dismissMyDialogFrag()
                if (!fragment.myselectedActivity!!.isFinishing) {
                    val alertDialog = DialogBuilder(fragment.myselectedActivity!!).create()
                    alertDialog.setTitle(fragment.getString(R.string.logininsta))
                    alertDialog.setMessage(fragment.getString(R.string.urlisprivate))
                    alertDialog.setButton(
                        DialogInterface.BUTTON_POSITIVE,
                        fragment.getString(R.string.logininsta),
                        DownloadDialogClickListener(fragment, 9)
                    )
                    alertDialog.setButton(
                        DialogInterface.BUTTON_NEGATIVE,
                        fragment.getString(R.string.cancel),
                        SimpleDialogClickListener(12)
                    )
                    alertDialog.show()
                }
            }

            // Has the same outcome as codes 12 to 15, written as a separate branch.
            25 -> {
                DownloadUtils.showMessage(
                    fragment.myselectedActivity,
                    fragment.myselectedActivity!!.resources.getString(R.string.somthing)
                )
            }

            else -> {
                // Any unlisted code, negative values included, closes the fragment's dialog and
                // reports through showErrorMessage rather than the showMessage used by codes 12 to
                // 15 and 25.
                fragment.dismissMyDialogFrag()
                DownloadUtils.showErrorMessage(fragment.myselectedActivity, fragment.myselectedActivity!!.getString(R.string.somthing))
            }
        }
    }
}
