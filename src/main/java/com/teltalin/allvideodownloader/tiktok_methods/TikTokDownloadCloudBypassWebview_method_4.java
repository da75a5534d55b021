/*
 * Runs PAGE_SCRIPT at start and passes the result, with the session and view, to a
 * ScriptResultCallback; no task is posted here. handleError ends the screen through
 * finishWithFailure, giving outside code one public way to report a failure.
 */
package com.teltalin.allvideodownloader.tiktok_methods;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.download.BypassSession;
import app.download.ScriptResultCallback;
import app.download.WebScreen;

import com.teltalin.allvideodownloader.R;

/** Once the page has answered, reads its no-watermark link every 2 s (runner.TaskRunnable 15). */
public final class TikTokDownloadCloudBypassWebview_method_4 extends WebScreen {
    public final String logTag = "TikTokDownloadCloudBypassWebview_method_4";
    /**
     * Starts false; no code in this class sets it.
     */
    public boolean downloaded;

    public TikTokDownloadCloudBypassWebview_method_4() {
        super(9, 8, 6, R.string.web_page_tt4);
    }

    @Override
    protected WebViewClient client(WebView webView) {
        return new BypassSession(this) {
            @Override
            protected void start(WebView view) {
                view.evaluateJavascript(PAGE_SCRIPT, new ScriptResultCallback(this, view));
            }
        };
    }

    /**
     * Public so code holding this activity, such as a callback, can route a failure to the shared
     * ending.
     */
    public void handleError() {
        finishWithFailure();
    }
}
