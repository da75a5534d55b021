package com.teltalin.allvideodownloader.activities

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri

/** Dialog buttons: 5 "rate it" opens the app's store page; every other code just closes the dialog. */
class SimpleDialogClickListener(val code: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        if (code == 5) {
            val context = (dialog as android.app.Dialog).context
            try {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.packageName)))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
