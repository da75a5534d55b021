/*
 * Shows a cancelable, indeterminate progress dialog once the activity is created, then, when the
 * session starts, runs PAGE_SCRIPT with a WebResultHandler tagged 1 and schedules a TaskRunnable
 * coded 11 on the session's handler two seconds later. Back presses go to a BackPressResetTask
 * built for the given kind.
 */
package com.teltalin.allvideodownloader.tiktok_methods;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.download.BackPressResetTask;
import app.download.BypassSession;
import app.download.WebResultHandler;
import app.download.WebScreen;

import com.teltalin.allvideodownloader.R;

import runner.TaskRunnable;

/** Reads the helper page's links every 2 s (runner.TaskRunnable 11) until a Facebook video link shows up. */
public final class FacebookDownloadCloudBypassWebview_method_1 extends WebScreen {
    /**
     * Only a name string; nothing in this class reads it.
     */
    public final String tag = "FacebookDownloadCloudBypassWebview_method_1";

    public FacebookDownloadCloudBypassWebview_method_1() {
        super(1, 1, -1, R.string.web_page_fb1);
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
                view.evaluateJavascript(PAGE_SCRIPT, new WebResultHandler(this, 1));
                // evaluateJavascript returns at once, so this task runs about 2000 ms later
                // whether or not the script's result has arrived.
                handler.postDelayed(new TaskRunnable(this, 11, view, false), 2000L);
            }
        };
    }

    @Override
    protected Runnable backPressTask(int kind) {
        return new BackPressResetTask(this, kind);
    }
}
