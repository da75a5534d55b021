/*
 * Takes the result of a JavaScript evaluation in a WebView and runs the branch picked by caseId,
 * which is fixed when the callback is built. Cases 0, 2, 3 and 10 log the result and post a
 * follow-up runner.TaskRunnable on the activity's handler 3000 ms later, with the WebView from
 * payload. The other cases take payload as a Handler that drives repeated polling. When a result
 * holds a usable link, they clear that handler, start an .mp4 download through DownloadUtils and
 * close the screen. Host and payload are reached only through casts picked by caseId, so the
 * constructor arguments must match the case, or a ClassCastException is thrown when the result
 * arrives.
 */
package app.download;

import android.os.Handler;
import android.util.Log;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import logging.LogHelper;

import app.runner.ScrapeTask;

import com.teltalin.allvideodownloader.activities.TikTokDownloadWebview;
import com.teltalin.allvideodownloader.tiktok_methods.FacebookDownloadCloudBypassWebview_method_0_new;
import com.teltalin.allvideodownloader.tiktok_methods.FacebookDownloadCloudBypassWebview_method_2;
import com.teltalin.allvideodownloader.tiktok_methods.InstagramDownloadCloudBypassWebview_method_0;
import com.teltalin.allvideodownloader.tiktok_methods.InstagramDownloadCloudBypassWebview_method_0_new;
import com.teltalin.allvideodownloader.tiktok_methods.TikTokDownloadCloudBypassWebview;
import com.teltalin.allvideodownloader.tiktok_methods.TikTokDownloadCloudBypassWebview_method_2;
import com.teltalin.allvideodownloader.tiktok_methods.TikTokDownloadCloudBypassWebview_method_3;
import com.teltalin.allvideodownloader.tiktok_methods.TikTokDownloadCloudBypassWebview_method_4;
import com.teltalin.allvideodownloader.tiktok_methods.TikTokDownloadCloudBypassWebview_method_6;
import com.teltalin.allvideodownloader.tiktok_methods.TikTokDownloadCloudBypassWebview_method_7;
import com.teltalin.allvideodownloader.tiktok_methods.WebViewDownloadTesting;
import com.teltalin.allvideodownloader.utils.DownloadUtils;

import java.util.ArrayList;

/**
 * Handles JavaScript evaluation results from the bypass web views, dispatched by caseId.
 */
public final class JsResultCallback implements ValueCallback {

    /**
     * Picks the branch in onReceiveValue. Values 0 to 10 have their own case, and any other value
     * goes to default, which needs a ScrapeTask host wrapping a session whose webview is a
     * TikTokDownloadWebview.
     */
    public final int caseId;
    public final Object host;     // session, session holder or retry task depending on caseId
    public final Object payload;  // Handler or WebView depending on caseId

    /**
     * Nothing is checked here; the types of host and payload are first tested by the casts in
     * onReceiveValue.
     */
    public JsResultCallback(int caseId, Object host, Object payload) {
        this.caseId = caseId;
        this.host = host;
        this.payload = payload;
    }

    @Override
    public final void onReceiveValue(Object value) {
        // Every branch casts value to String, so the callback must only be handed string results.
        switch (caseId) {

            case 0: {
                // The result is only logged. The next step is a runner.TaskRunnable with code 10,
                // posted on the activity's handler 3000 ms later.
                String s = (String) value;
                BypassSession session = (BypassSession) host;
                LogHelper.logError("JavaScript result: ", s, "whatsapptag");
                FacebookDownloadCloudBypassWebview_method_0_new activity = (FacebookDownloadCloudBypassWebview_method_0_new) session.webview;
                activity.handler.postDelayed(new runner.TaskRunnable(session, 10, (WebView) payload, false), 3000);
                return;
            }

            case 1: {
                String s = (String) value;
                // Unlike case 0, host here is a ScrapeTask, and the session is its host field.
                BypassSession session = (BypassSession) ((ScrapeTask) host).host;
                LogHelper.logError("binding.progressBar reciveing data download ", s, ((FacebookDownloadCloudBypassWebview_method_2) session.webview).logTag);
                // A null result, or one without the substring "http", leaves everything as it is,
                // so the handler's pending polls keep running and a later result can still
                // succeed.
                if (s != null && s.contains("http")) {
                    Log.e(((FacebookDownloadCloudBypassWebview_method_2) session.webview).logTag, "binding.progressBar reciveing data http " + s);
                    ((Handler) payload).removeCallbacksAndMessages(null);
                    // The file name is the prefix plus the current epoch milliseconds, and this
                    // case has no downloaded flag, so each result that passes the check starts its
                    // own download.
                    DownloadUtils.downloadFile(session.webview, s, "Facebook_" + System.currentTimeMillis(), ".mp4");
                    ((FacebookDownloadCloudBypassWebview_method_2) session.webview).closeWebview();
                }
                return;
            }

            case 2: {
                String s = (String) value;
                BypassSession session = (BypassSession) host;
                LogHelper.logError("JavaScript result: ", s, "whatsapptag");
                InstagramDownloadCloudBypassWebview_method_0 activity = (InstagramDownloadCloudBypassWebview_method_0) session.webview;
                // Same flow as case 0, for a different activity class, with task code 13.
                activity.handler.postDelayed(new runner.TaskRunnable(session, 13, (WebView) payload, false), 3000);
                return;
            }

            case 3: {
                String s = (String) value;
                BypassSession session = (BypassSession) host;
                LogHelper.logError("JavaScript result: ", s, "whatsapptag");
                InstagramDownloadCloudBypassWebview_method_0_new activity = (InstagramDownloadCloudBypassWebview_method_0_new) session.webview;
                // Same flow again, with task code 14.
                activity.handler.postDelayed(new runner.TaskRunnable(session, 14, (WebView) payload, false), 3000);
                return;
            }

            case 4: {
                String s = (String) value;
                // Reaches the activity in three steps: the ScrapeTask's host is a BypassSession,
                // and that session's webview field is the activity.
                TikTokDownloadCloudBypassWebview activity = (TikTokDownloadCloudBypassWebview) ((BypassSession) ((ScrapeTask) host).host).webview;
                LogHelper.logError("binding.progressBar reciveing data download ", s, activity.logTag);
                if (s != null && s.contains("http")) {
                    Log.e(activity.logTag, "binding.progressBar reciveing data http " + s);
                    ((Handler) payload).removeCallbacksAndMessages(null);
                    // The downloaded flag lets only the first matching result start a download.
                    // closeWebview still runs on every match.
                    if (!activity.downloaded) {
                        DownloadUtils.downloadFile(activity, s, "Tiktok_" + System.currentTimeMillis(), ".mp4");
                        activity.downloaded = true;
                    }
                    activity.closeWebview();
                }
                return;
            }

            case 5: {
                String s = (String) value;
                // Same steps as case 4, for the method_2 activity.
                TikTokDownloadCloudBypassWebview_method_2 activity = (TikTokDownloadCloudBypassWebview_method_2) ((BypassSession) ((ScrapeTask) host).host).webview;
                LogHelper.logError("binding.progressBar reciveing data download ", s, activity.logTag);
                if (s != null && s.contains("http")) {
                    Log.e(activity.logTag, "binding.progressBar reciveing data http " + s);
                    ((Handler) payload).removeCallbacksAndMessages(null);
                    if (!activity.downloaded) {
                        DownloadUtils.downloadFile(activity, s, "Tiktok_" + System.currentTimeMillis(), ".mp4");
                        activity.downloaded = true;
                    }
                    activity.closeWebview();
                }
                return;
            }

            case 6: {
                String s = (String) value;
                // Same activity lookup as case 4. The result is then searched for links instead of
                // being used whole.
                TikTokDownloadCloudBypassWebview_method_3 activity = (TikTokDownloadCloudBypassWebview_method_3) ((BypassSession) ((ScrapeTask) host).host).webview;
                Log.e(activity.logTag, "binding.progressBar reciveing data download " + s);
                ArrayList<String> links = new ArrayList<>();
                for (String line : s.split("@_@")) {
                    if (line.startsWith("http") && (line.contains("muscdn.app") || line.contains("dl?url"))) {
                        Log.d("HTML vid", line);
                        links.add(line + "");
                    }
                }
                // The handler is cleared and the screen closed only when a link was found and
                // nothing was downloaded yet. Otherwise polling goes on. If several links match,
                // only the first is downloaded.
                if (!activity.downloaded && links.size() > 0) {
                    ((Handler) payload).removeCallbacksAndMessages(null);
                    DownloadUtils.downloadFile(activity, links.get(0), "Tiktok_" + System.currentTimeMillis(), ".mp4");
                    activity.downloaded = true;
                    activity.closeWebview();
                }
                return;
            }

            case 7: {
                String s = (String) value;
                // Here host is the poll task (runner.TaskRunnable 15), and the session is reached
                // through its ScriptResultCallback.
                BypassSession session = ((ScriptResultCallback) ((runner.TaskRunnable) host).taskId).session;
                // The session gives the logTag. The result is checked for "http" in the same way
                // as in case 1.
                LogHelper.logError("binding.progressBar reciveing data download ", s, ((TikTokDownloadCloudBypassWebview_method_4) session.webview).logTag);
                if (s != null && s.contains("http")) {
                    TikTokDownloadCloudBypassWebview_method_4 activity = (TikTokDownloadCloudBypassWebview_method_4) session.webview;
                    Log.e(activity.logTag, "binding.progressBar reciveing data http " + s);
                    ((Handler) payload).removeCallbacksAndMessages(null);
                    // The same once-only flag as in case 4 guards the download here.
                    if (!activity.downloaded) {
                        DownloadUtils.downloadFile(activity, s, "Tiktok_" + System.currentTimeMillis(), ".mp4");
                        activity.downloaded = true;
                    }
                    activity.closeWebview();
                }
                return;
            }

            case 8: {
                String s = (String) value;
                // Same flow as case 4, for the method_6 activity.
                TikTokDownloadCloudBypassWebview_method_6 activity = (TikTokDownloadCloudBypassWebview_method_6) ((BypassSession) ((ScrapeTask) host).host).webview;
                LogHelper.logError("binding.progressBar reciveing data download ", s, activity.logTag);
                if (s != null && s.contains("http")) {
                    Log.e(activity.logTag, "binding.progressBar reciveing data http " + s);
                    ((Handler) payload).removeCallbacksAndMessages(null);
                    if (!activity.downloaded) {
                        DownloadUtils.downloadFile(activity, s, "Tiktok_" + System.currentTimeMillis(), ".mp4");
                        activity.downloaded = true;
                    }
                    activity.closeWebview();
                }
                return;
            }

            case 9: {
                String s = (String) value;
                // Same flow as case 4, for the method_7 activity.
                TikTokDownloadCloudBypassWebview_method_7 activity = (TikTokDownloadCloudBypassWebview_method_7) ((BypassSession) ((ScrapeTask) host).host).webview;
                LogHelper.logError("binding.progressBar reciveing data download ", s, activity.logTag);
                if (s != null && s.contains("http")) {
                    Log.e(activity.logTag, "binding.progressBar reciveing data http " + s);
                    ((Handler) payload).removeCallbacksAndMessages(null);
                    if (!activity.downloaded) {
                        DownloadUtils.downloadFile(activity, s, "Tiktok_" + System.currentTimeMillis(), ".mp4");
                        activity.downloaded = true;
                    }
                    activity.closeWebview();
                }
                return;
            }

            case 10: {
                WebView webView = (WebView) payload;
                String s = (String) value;
                BypassSession session = (BypassSession) host;
                // This case logs under its own tag, not the one the activity holds.
                LogHelper.logError("binding!!.progressBar reciveing data1 ", s, "workkkk0");
                // Any exception here is caught, whether from the cast of session.webview or from
                // posting. Its stack trace is printed and no follow-up task is scheduled.
                try {
                    WebViewDownloadTesting activity = (WebViewDownloadTesting) session.webview;
                    // Schedules task code 17 with the same session and WebView, 3000 ms later.
                    activity.handler.postDelayed(new runner.TaskRunnable(session, 17, webView, false), 3000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }

            default: {
                String s = (String) value;
                // Handles caseId 11 and any other value not listed above, with the same cast chain
                // as case 4.
                TikTokDownloadWebview activity = (TikTokDownloadWebview) ((BypassSession) ((ScrapeTask) host).host).webview;
                LogHelper.logError("binding.progressBar reciveing data download ", s, activity.logTag);
                if (s != null && s.contains("http")) {
                    Log.e(activity.logTag, "binding.progressBar reciveing data http " + s);
                    ((Handler) payload).removeCallbacksAndMessages(null);
                    // This activity uses a flag named saved in place of downloaded. It calls
                    // finish() to end itself, where the other cases call closeWebview.
                    if (!activity.saved) {
                        DownloadUtils.downloadFile(activity, s, "Tiktok_" + System.currentTimeMillis(), ".mp4");
                        activity.saved = true;
                    }
                    activity.finish();
                }
                return;
            }
        }
    }
}
