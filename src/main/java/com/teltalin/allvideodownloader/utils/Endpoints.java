package com.teltalin.allvideodownloader.utils;

/** Server addresses the app talks to; App sets them from the string resources, tests point them elsewhere. */
public final class Endpoints {
    public static String adminPanelUrl;
    public static String configUrl;
    public static String instagramWebBase;
    public static String instagramApiBase;
    public static String linkSiteBase;

    private Endpoints() {
    }
}
