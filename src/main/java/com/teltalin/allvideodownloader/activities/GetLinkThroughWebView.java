package com.teltalin.allvideodownloader.activities;

import android.net.Uri;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.download.WebScreen;

import com.teltalin.allvideodownloader.utils.DownloadUtils;

/**
 * Opens the link itself; once the page has loaded, app.tasks.TaskRunnable 21 reads the media
 * address with the site's script and hands it to showHTML (the page's HTMLOUT bridge). With no
 * address 3 s later the screen gives up.
 */
public final class GetLinkThroughWebView extends WebScreen {
    public String currentUrl;
    public Runnable delayedTask;
    public final Runnable checkRunnable = () -> handleResult(false);

    public GetLinkThroughWebView() {
        super(14, -1, -1, 0);
    }

    @Override
    protected WebViewClient client(WebView view) {
        view.addJavascriptInterface(this, "HTMLOUT");
        return super.client(view);
    }

    @JavascriptInterface
    public void showHTML(String pageUrl, String mediaSrc) {
        handler.post(() -> save(mediaSrc, Uri.parse(pageUrl).getHost()));
    }

    /** Downloads src when it is a web address, named after the site, and ends the screen. */
    public void save(String src, String site) {
        boolean found = src.startsWith("http");
        if (found) {
            DownloadUtils.startDownload(this, src, site + "_" + System.currentTimeMillis(), ".mp4");
        }
        handleResult(found);
    }

    public void handleResult(boolean found) {
        handler.removeCallbacksAndMessages(null);
        downloadStarted = found;
        finish();
    }
}
