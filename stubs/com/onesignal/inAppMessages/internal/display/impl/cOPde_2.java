package com.onesignal.inAppMessages.internal.display.impl;

/** Stands in for OneSignal's in-app message WebView manager: it keeps the page script's last result. */
public class cOPde_2 {
    public String pageResult;

    public static void aux(cOPde_2 manager, String value) {
        manager.pageResult = value;
    }
}
