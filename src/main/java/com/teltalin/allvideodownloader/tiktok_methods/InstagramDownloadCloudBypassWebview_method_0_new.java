/*
 * Configures a WebScreen with the string resource web_page_ig0n and supplies a BypassSession
 * client whose start hook runs PAGE_SCRIPT in the view and hands the result, with the session and
 * view, to a JsResultCallback coded 3.
 */
package com.teltalin.allvideodownloader.tiktok_methods;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.download.BypassSession;
import app.download.JsResultCallback;
import app.download.WebScreen;

import com.teltalin.allvideodownloader.R;

/** Reads the helper page's links up to 10 times (runner.TaskRunnable), downloading what it finds. */
public final class InstagramDownloadCloudBypassWebview_method_0_new extends WebScreen {
    public InstagramDownloadCloudBypassWebview_method_0_new() {
        super(5, 4, 3, R.string.web_page_ig0n);
    }

    @Override
    protected WebViewClient client(WebView webView) {
        return new BypassSession(this) {
            @Override
            protected void start(WebView view) {
                // Nothing is posted on a handler here; whatever follows the script's result is
                // left to the callback.
                view.evaluateJavascript(PAGE_SCRIPT, new JsResultCallback(3, this, view));
            }
        };
    }
}
