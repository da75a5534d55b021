/*
 * ValueCallback that takes the result of a script run in a WebView, logs it under the session
 * activity's tag, and then, two seconds later, schedules a TaskRunnable with variant 15. It passes
 * the runnable both this callback and the handler that posts it. If scheduling throws, the
 * activity's handleError runs instead.
 */
package app.download;

import android.os.Handler;
import android.util.Log;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.teltalin.allvideodownloader.tiktok_methods.TikTokDownloadCloudBypassWebview_method_4;

/**
 * Handles the result of a script run in webView. session.webview must be
 * TikTokDownloadCloudBypassWebview_method_4, or the cast throws.
 */
public final class ScriptResultCallback implements ValueCallback {
    public final BypassSession session;

    public final WebView webView;

    public ScriptResultCallback(BypassSession bypassSession, WebView webView) {
        this.session = bypassSession;
        this.webView = webView;
    }

    @Override
    public final void onReceiveValue(Object obj) {
        TikTokDownloadCloudBypassWebview_method_4 tikTokDownloadCloudBypassWebview_method_4 = (TikTokDownloadCloudBypassWebview_method_4) this.session.webview;
        // obj.toString() runs outside the try, so a null result throws here and handleError is
        // never reached.
        Log.e(tikTokDownloadCloudBypassWebview_method_4.logTag, "binding.progressBar reciveing data " + obj.toString());
        try {
            // The no-argument Handler binds to the calling thread's Looper; on a thread without
            // one the constructor throws and the catch calls handleError.
            Handler handler = new Handler();
            // The delay is in milliseconds, so 2000L waits two seconds before the runnable runs.
            handler.postDelayed(new runner.TaskRunnable(this, 15, handler, false), 2000L);
        } catch (Exception e) {
            tikTokDownloadCloudBypassWebview_method_4.handleError();
        }
    }
}
