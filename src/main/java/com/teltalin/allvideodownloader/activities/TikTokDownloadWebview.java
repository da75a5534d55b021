/*
 * The page's client runs the page script with WebResultHandler 15 and schedules the first
 * ScrapeTask read 2000 ms later. finish() copies saved into downloadStarted before the base finish
 * runs, so the base finish sees the final value.
 */
package com.teltalin.allvideodownloader.activities;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.download.BypassSession;
import app.download.WebResultHandler;
import app.download.WebScreen;
import app.runner.ScrapeTask;

import com.teltalin.allvideodownloader.R;

/** Reads one link of the helper page every 2 s (ScrapeTask step 9) and downloads it once it is there. */
public final class TikTokDownloadWebview extends WebScreen {
    public final String logTag = "TikTokDownloadWebview";
    public boolean saved;

    public TikTokDownloadWebview() {
        super(16, 13, 17, R.string.web_page_tdw);
    }

    @Override
    protected WebViewClient client(WebView webView) {
        return new BypassSession(this) {
            @Override
            protected void start(WebView view) {
                view.evaluateJavascript(PAGE_SCRIPT, new WebResultHandler(this, 15));
                handler.postDelayed(new ScrapeTask(this, view, handler, 9), 2000L);
            }
        };
    }

    @Override
    public void finish() {
        downloadStarted = saved;
        super.finish();
    }
}
