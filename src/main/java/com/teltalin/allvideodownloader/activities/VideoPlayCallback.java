package com.teltalin.allvideodownloader.activities;

import android.webkit.ValueCallback;

import app.download.MultiModeChromeClient;

/**
 * After the page's video has been started, reads its address and saves it on the
 * GetLinkThroughWebView screen; mode 0 is an Instagram page, 1 a Threads page.
 */
public final class VideoPlayCallback implements ValueCallback<String> {
    public final MultiModeChromeClient client;
    public final int mode;
    private boolean played;

    public VideoPlayCallback(MultiModeChromeClient client, int mode) {
        this.client = client;
        this.mode = mode;
    }

    @Override
    public void onReceiveValue(String value) {
        GetLinkThroughWebView screen = (GetLinkThroughWebView) client.host;
        if (!played) {
            played = true;
            screen.binding.webView.evaluateJavascript("document.getElementsByTagName('video')[0].src", this);
            return;
        }
        screen.save(value.replace("\"", ""), mode == 0 ? "Instagram" : "Threads");
    }
}
