package com.teltalin.allvideodownloader.activities;

import android.webkit.CookieManager;

import app.download.WebScreen;

import com.teltalin.allvideodownloader.utils.Endpoints;

/**
 * The Instagram login page. Once the login cookies are there, MultiModeChromeClient mode 15 saves
 * them (ModelInstagramPref) and finishes with RESULT_OK.
 */
public final class InstagramLoginActivity extends WebScreen {
    public InstagramLoginActivity() {
        super(15, -1, -1, 0);
    }

    @Override
    protected String pageUrl() {
        return Endpoints.instagramWebBase + "accounts/login/";
    }

    /** The value of the cookie called name that the WebView holds for url, or null. */
    public static String getCookieValue(String url, String name) {
        String cookies = CookieManager.getInstance().getCookie(url);
        if (cookies != null) {
            for (String cookie : cookies.split(";")) {
                String[] pair = cookie.trim().split("=", 2);
                if (pair[0].equals(name) && pair.length == 2) {
                    return pair[1];
                }
            }
        }
        return null;
    }
}
