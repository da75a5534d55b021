/*
 * Opens a web screen whose button reads as download, and after each page finishes loading reads
 * the source of the page's first video element into videoUrl through a script.
 */
package com.teltalin.allvideodownloader.extraFeatures;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.download.WebScreen;

import com.teltalin.allvideodownloader.R;

/** Shows the page of the link; its button downloads the page's video (ClickListener default). */
public final class TikTokWebview extends WebScreen {
    public String videoUrl;

    public TikTokWebview() {
        super(18, -1, 22, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding.button.setText(R.string.download);
    }

    @Override
    protected WebViewClient client(WebView webView) {
        return new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // evaluateJavascript hands back the value JSON-encoded, so a string arrives inside
                // double quotes; removing every quote leaves the bare address.
                view.evaluateJavascript("document.getElementsByTagName('video')[0].src", value -> videoUrl = value.replace("\"", ""));
            }
        };
    }
}
