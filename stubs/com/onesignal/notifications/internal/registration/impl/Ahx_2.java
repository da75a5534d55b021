package com.onesignal.notifications.internal.registration.impl;

import android.content.DialogInterface;

/** Stands in for a OneSignal dialog button listener; the click only closes the dialog. */
public class Ahx_2 implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
