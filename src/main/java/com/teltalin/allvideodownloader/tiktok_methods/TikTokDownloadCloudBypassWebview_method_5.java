/*
 * Shows a cancelable, indeterminate progress dialog once the activity is created; when the session
 * starts, it runs no script and only posts a TaskRunnable coded 16, with the view, on the
 * session's handler after 2000 ms.
 */
package com.teltalin.allvideodownloader.tiktok_methods;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.download.BypassSession;
import app.download.WebScreen;

import com.teltalin.allvideodownloader.R;

import runner.TaskRunnable;

/** Looks for the page's tiktokio download link (runner.TaskRunnable 16) every 2 s until there is one. */
public final class TikTokDownloadCloudBypassWebview_method_5 extends WebScreen {
    public TikTokDownloadCloudBypassWebview_method_5() {
        super(10, 9, 7, R.string.web_page_tt5);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built after super.onCreate so the activity is set up first; the title is null and the
        // last two flags make it indeterminate and cancelable.
        progressDialog = ProgressDialog.show(this, null, getString(R.string.web_searching), true, true);
    }

    @Override
    protected WebViewClient client(WebView webView) {
        return new BypassSession(this) {
            @Override
            protected void start(WebView view) {
                // The false flag is the same value the other TaskRunnable screens pass.
                handler.postDelayed(new TaskRunnable(this, 16, view, false), 2000L);
            }
        };
    }
}
