package com.teltalin.allvideodownloader.tiktok_methods;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.download.BypassSession;
import app.download.WebScreen;
import app.runner.ScrapeTask;

import com.teltalin.allvideodownloader.R;

/** Reads one link of the helper page every 2 s (ScrapeTask step 2) and downloads it once it is there. */
public final class TikTokDownloadCloudBypassWebview extends WebScreen {
    public final String logTag = "TikTokDownloadCloudBypassWebview";
    public boolean downloaded;
    /** The link ScrapeTask step 2 types into the helper page's form before it polls. */
    public static String inputUrl;

    public TikTokDownloadCloudBypassWebview() {
        super(6, 5, -1, R.string.web_page_tt);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        inputUrl = getIntent().getStringExtra("url");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected WebViewClient client(WebView webView) {
        return new BypassSession(this) {
            @Override
            protected void start(WebView view) {
                handler.postDelayed(new ScrapeTask(this, view, handler, 2), 2000L);
            }
        };
    }
}
