/*
 * Runs no script at start; the session's start hook only posts a ScrapeTask with step 1, the view
 * and the session's handler, to run after 2000 ms. Back presses go to a PressAgainRunnable for the
 * given kind.
 */
package com.teltalin.allvideodownloader.tiktok_methods;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.download.BypassSession;
import app.download.PressAgainRunnable;
import app.download.WebScreen;
import app.runner.ScrapeTask;

import com.teltalin.allvideodownloader.R;

/** Reads one link of the helper page every 2 s (ScrapeTask step 1) until a link is there. */
public final class FacebookDownloadCloudBypassWebview_method_2 extends WebScreen {
    /**
     * Only a name string; nothing in this class reads it.
     */
    public final String logTag = "FacebookDownloadCloudBypassWebview_method_2";

    public FacebookDownloadCloudBypassWebview_method_2() {
        super(2, -1, 1, R.string.web_page_fb2);
    }

    @Override
    protected WebViewClient client(WebView webView) {
        return new BypassSession(this) {
            @Override
            protected void start(WebView view) {
                // The handler passed in is the same one the task is posted on.
                handler.postDelayed(new ScrapeTask(this, view, handler, 1), 2000L);
            }
        };
    }

    @Override
    protected Runnable backPressTask(int kind) {
        return new PressAgainRunnable(this, kind);
    }
}
