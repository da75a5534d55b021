package app.download;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentActivity;

import com.teltalin.allvideodownloader.R;

import java.util.ArrayList;

/**
 * A web-view screen: a progress bar, one button and a WebView that opens the screen's page for the
 * link in the intent's "url" extra. A screen that started a download finishes with RESULT_OK, so
 * the opener knows it need not try its next method.
 */
public abstract class WebScreen extends FragmentActivity implements WebViewHosts.WebViewHost {
    /** The first script a download screen runs on its loaded page; its result (the page address) is logged. */
    public static final String PAGE_SCRIPT = "document.location.href";
    public final Handler handler = new Handler(Looper.getMainLooper());
    public Binding binding;
    public boolean downloadStarted;
    public boolean backPressedOnce;
    public int attempts;
    public Dialog progressDialog;
    public ArrayList<String> videoUrls = new ArrayList<>();
    private final int chromeMode;
    private final int listenerVariant;
    private final int clickKind;
    private final int page;

    /**
     * chromeMode and listenerVariant pick the MultiModeChromeClient mode and the
     * VideoDownloadListener variant (-1: none), clickKind the button's ClickListener kind (-1: no
     * button), page the string resource of the helper page the link is appended to (0: the link).
     */
    protected WebScreen(int chromeMode, int listenerVariant, int clickKind, int page) {
        this.chromeMode = chromeMode;
        this.listenerVariant = listenerVariant;
        this.clickKind = clickKind;
        this.page = page;
    }

    public static final class Binding {
        public final ProgressBar progressBar;
        public final WebView webView;
        public final Button button;

        Binding(Activity activity) {
            progressBar = activity.findViewById(R.id.progressBar);
            webView = activity.findViewById(R.id.webView);
            button = activity.findViewById(R.id.button);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_screen);
        binding = new Binding(this);
        WebView view = binding.webView;
        view.getSettings().setJavaScriptEnabled(true);
        view.getSettings().setDomStorageEnabled(true);
        view.setWebChromeClient(new MultiModeChromeClient(this, chromeMode));
        if (listenerVariant >= 0) {
            view.setDownloadListener(new VideoDownloadListener(this, listenerVariant));
        }
        if (clickKind >= 0) {
            binding.button.setOnClickListener(new ClickListener(this, clickKind));
        } else {
            binding.button.setVisibility(View.GONE);
        }
        view.setWebViewClient(client(view));
        view.loadUrl(pageUrl());
    }

    protected String pageUrl() {
        String link = getIntent().getStringExtra("url");
        return page == 0 ? link : getString(page) + Uri.encode(link);
    }

    /** A download screen returns its BypassSession, which starts the first script or poll task. */
    protected WebViewClient client(WebView view) {
        return new WebViewClient();
    }

    /** The screen's back-press runnable of the given kind (0 shows the hint, 1 clears the flag), or null. */
    protected Runnable backPressTask(int kind) {
        return null;
    }

    @Override
    public void onBackPressed() {
        if (backPressedOnce || backPressTask(0) == null) {
            super.onBackPressed();
            return;
        }
        backPressedOnce = true;
        backPressTask(0).run();
        handler.postDelayed(backPressTask(1), 2000L);
    }

    public void onDownloadStarted() {
        finish();
    }

    public void finishWithFailure() {
        finish();
    }

    public void closeWebview() {
        downloadStarted = true;
        finish();
    }

    @Override
    public void finish() {
        if (downloadStarted) {
            setResult(RESULT_OK);
        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
