package web;

import android.app.Activity;

import listeners.LoginCallback;

public final class LoginLauncher {
    /** Opens url again in the shared WebView, on the activity's UI thread, and tells the callback. */
    public static void launch(Activity activity, String url, LoginCallback callback) {
        activity.runOnUiThread(() -> {
            WebViewHolder.webView.loadUrl(url);
            callback.onLaunched(url);
        });
    }
}
