package web;

import android.webkit.WebView;

/** The WebView shared by the subtitle and login pages. */
public final class WebViewHolder {
    public static WebView webView;
}
