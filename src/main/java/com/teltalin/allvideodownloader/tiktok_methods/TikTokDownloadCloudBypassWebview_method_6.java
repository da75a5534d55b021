/*
 * When the session starts, runs PAGE_SCRIPT with a WebResultHandler tagged 11 and, 2000 ms later,
 * a ScrapeTask with step 5 on the session's handler. The public downloaded flag starts false, and
 * nothing in this class changes it.
 */
package com.teltalin.allvideodownloader.tiktok_methods;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.download.BypassSession;
import app.download.WebResultHandler;
import app.download.WebScreen;
import app.runner.ScrapeTask;

import com.teltalin.allvideodownloader.R;

/** Reads one link of the helper page every 2 s (ScrapeTask step 5) and downloads it once it is there. */
public final class TikTokDownloadCloudBypassWebview_method_6 extends WebScreen {
    public final String logTag = "TikTokDownloadCloudBypassWebview_method_6";
    public boolean downloaded;

    public TikTokDownloadCloudBypassWebview_method_6() {
        super(11, 10, 8, R.string.web_page_tt6);
    }

    @Override
    protected WebViewClient client(WebView webView) {
        return new BypassSession(this) {
            @Override
            protected void start(WebView view) {
                view.evaluateJavascript(PAGE_SCRIPT, new WebResultHandler(this, 11));
                // evaluateJavascript returns at once, so the ScrapeTask runs about two seconds
                // later whether or not the script's result has arrived.
                handler.postDelayed(new ScrapeTask(this, view, handler, 5), 2000L);
            }
        };
    }
}
