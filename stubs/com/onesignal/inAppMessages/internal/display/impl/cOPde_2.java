package com.onesignal.inAppMessages.internal.display.impl;

/** Stands in for OneSignal's in-app message WebView manager: the page script's result is not used. */
public class cOPde_2 {
    public static void aux(cOPde_2 manager, String value) {
    }
}
