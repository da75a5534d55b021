package com.teltalin.allvideodownloader.fragments

import android.content.DialogInterface
import android.content.Intent
import com.teltalin.allvideodownloader.activities.InstagramLoginActivity
import com.teltalin.allvideodownloader.activities.newUi.MainActivityNewUi

/** The login button of the fragment's private-link prompts (codes 3 to 9): opens the login screen for a result. */
class DownloadDialogClickListener(val fragment: DownloadMainFragment, val code: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.startActivityForResult(Intent(fragment.myselectedActivity, InstagramLoginActivity::class.java), MainActivityNewUi.LOGIN_REQUEST)
    }
}
