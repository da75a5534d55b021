/*
 * Runs PAGE_SCRIPT at start with a JsResultCallback coded 10, and separately checks once a second,
 * on its own main-looper handler, whether any links have gathered in videoUrls or imageUrls. At
 * the first check that finds at least one link, it starts one download per video as .mp4 and one
 * per image as .jpg, sets downloadStarted and finishes. onDestroy clears the watcher, so no check
 * runs after the activity is gone.
 */
package com.teltalin.allvideodownloader.tiktok_methods;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.download.BypassSession;
import app.download.JsResultCallback;
import app.download.WebScreen;

import com.teltalin.allvideodownloader.R;
import com.teltalin.allvideodownloader.utils.DownloadUtils;

import java.util.ArrayList;

/**
 * Gathers the page's image and video links (runner.TaskRunnable 17, every 3.5 s) and, once some are
 * gathered, downloads them all.
 */
public final class WebViewDownloadTesting extends WebScreen {
    public ArrayList<String> imageUrls = new ArrayList<>();
    private final Handler watcher = new Handler(Looper.getMainLooper());
    private final Runnable downloadGathered = new Runnable() {
        @Override
        public void run() {
            // With both lists empty it re-posts itself every 1000 ms with no limit, waiting until
            // a link arrives or onDestroy removes it.
            if (videoUrls.isEmpty() && imageUrls.isEmpty()) {
                watcher.postDelayed(this, 1000L);
                return;
            }
            for (String url : videoUrls) {
                // Each name is the Instagram_ prefix plus nameFromUrl's result, so a result of abc
                // gives Instagram_abc with the extension .mp4.
                DownloadUtils.startDownload(WebViewDownloadTesting.this, url, "Instagram_" + DownloadUtils.nameFromUrl(url), ".mp4");
            }
            for (String url : imageUrls) {
                DownloadUtils.startDownload(WebViewDownloadTesting.this, url, "Instagram_" + DownloadUtils.nameFromUrl(url), ".jpg");
            }
            // The runnable is not posted again after this batch, so links added later are not
            // downloaded.
            downloadStarted = true;
            finish();
        }
    };

    public WebViewDownloadTesting() {
        super(13, 12, -1, R.string.web_page_wdt);
    }

    @Override
    protected WebViewClient client(WebView webView) {
        return new BypassSession(this) {
            @Override
            protected void start(WebView view) {
                view.evaluateJavascript(PAGE_SCRIPT, new JsResultCallback(10, this, view));
                watcher.postDelayed(downloadGathered, 1000L);
            }
        };
    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending callback and message on watcher, including a queued
        // downloadGathered.
        watcher.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
