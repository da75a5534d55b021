package com.teltalin.allvideodownloader.facebookstorysaver.fbutils;

import android.os.Bundle;
import android.view.View;

import app.download.WebScreen;

import com.teltalin.allvideodownloader.R;

/** The Facebook login page; the progress bar shows while it loads, the page once it has. */
public final class LoginWithFB extends WebScreen {
    public View progressView;
    public View contentView;

    public LoginWithFB() {
        super(19, -1, -1, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressView = binding.progressBar;
        contentView = binding.webView;
    }

    @Override
    protected String pageUrl() {
        return getString(R.string.web_page_fb_login);
    }
}
