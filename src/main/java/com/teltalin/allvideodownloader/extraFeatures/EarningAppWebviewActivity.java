package com.teltalin.allvideodownloader.extraFeatures;

import app.download.WebScreen;

/** Shows the page of the link, with its loading progress. */
public final class EarningAppWebviewActivity extends WebScreen {
    public EarningAppWebviewActivity() {
        super(17, -1, -1, 0);
    }
}
