package com.google.android.gms.internal.play_billing;

import android.util.Log;

/** Stands in for Play Billing's internal logger (warning). */
public final class zze {
    public static void zzl(String tag, String message) {
        Log.w(tag, message);
    }
}
