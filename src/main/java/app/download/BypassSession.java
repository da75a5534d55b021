package app.download;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The WebViewClient of a download screen. Once the helper page has loaded, it starts the screen's
 * first script or poll task; a later page load starts nothing more.
 */
public abstract class BypassSession extends WebViewClient {
    public final Activity webview;
    private boolean started;

    public BypassSession(Activity activity) {
        this.webview = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (!started) {
            started = true;
            start(view);
        }
    }

    protected abstract void start(WebView view);
}
