/*
 * Turns the string result of a WebView script into download actions for several downloader
 * screens, choosing the branch from an index fixed when the callback is built. The same class
 * serves many call sites, so the type of the stored target depends on that index: a retry task
 * whose session holds the screen, a session directly, a scrape task, or another object. Most
 * branches split the result on "@_@" after removing quotes, pick links by their MIME type or URL
 * text, and call DownloadUtils.startDownload on the screen. Branches that find nothing either
 * repost their retry task on the screen's handler or just return, and some only log the value.
 */
package app.download;

import android.app.Dialog;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.webkit.ValueCallback;

import logging.LogHelper;

import com.teltalin.allvideodownloader.activities.TikTokDownloadWebview;
import com.teltalin.allvideodownloader.tiktok_methods.FacebookDownloadCloudBypassWebview_method_0_new;
import com.teltalin.allvideodownloader.tiktok_methods.FacebookDownloadCloudBypassWebview_method_1;
import com.teltalin.allvideodownloader.tiktok_methods.FacebookDownloadCloudBypassWebview_method_3;
import com.teltalin.allvideodownloader.tiktok_methods.InstagramDownloadCloudBypassWebview_method_0;
import com.teltalin.allvideodownloader.tiktok_methods.InstagramDownloadCloudBypassWebview_method_0_new;
import com.teltalin.allvideodownloader.tiktok_methods.TikTokDownloadCloudBypassWebview;
import com.teltalin.allvideodownloader.tiktok_methods.TikTokDownloadCloudBypassWebview_method_2;
import com.teltalin.allvideodownloader.tiktok_methods.TikTokDownloadCloudBypassWebview_method_3;
import com.teltalin.allvideodownloader.tiktok_methods.TikTokDownloadCloudBypassWebview_method_5;
import com.teltalin.allvideodownloader.tiktok_methods.TikTokDownloadCloudBypassWebview_method_6;
import com.teltalin.allvideodownloader.tiktok_methods.TikTokDownloadCloudBypassWebview_method_7;
import com.teltalin.allvideodownloader.tiktok_methods.WebViewDownloadTesting;
import com.teltalin.allvideodownloader.utils.DownloadUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.stream.Collectors;

/**
 * One immutable instance per call site: the pair of caseIndex and target decides both which branch
 * runs and how target is cast, so a mismatched pair fails with a ClassCastException when the
 * result arrives.
 */
public final class WebResultHandler implements ValueCallback<String> {
    /**
     * Selects the switch branch in onReceiveValue; values 0 to 14 have their own branches, and any
     * other value falls to the default branch.
     */
    public final int caseIndex;
    /**
     * Context for the chosen branch; cases 0, 2, 4, 5, 6, 10 and 13 expect a runner.TaskRunnable
     * whose taskId is a BypassSession, cases 1, 3, 8, 9, 11, 12 and the default expect a
     * BypassSession itself, case 7 a ScrapeTask, and case 14 a cOPde_2.
     */
    public final Object target;

    /**
     * Stores both values without checks; nothing is validated until the callback fires.
     */
    public WebResultHandler(Object target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    /**
     * Called with the script's result string, which may be null; branches that test for null
     * handle it, while cases 2, 4 and 13 call replace on it directly and would throw on null.
     */
    @Override // android.webkit.ValueCallback
    public final void onReceiveValue(final String value) {
        int index = this.caseIndex;
        Object owner = this.target;
        // Copies of the fields are taken above so every branch reads the same index and owner.
        switch (index) {
            // Picks at most one link from a quoted, "@_@"-separated list and starts its download,
            // otherwise schedules another attempt.
            case 0: {
                String links = value;
                // The task itself is what gets reposted for a retry, and its taskId leads to the
                // session that holds the screen.
                runner.TaskRunnable delayedRetryTask = (runner.TaskRunnable) owner;
                LogHelper.logError("Download links: ", links, "whatsapptag");
                final FacebookDownloadCloudBypassWebview_method_0_new facebookDownloadCloudBypassWebview_method_0_new = (FacebookDownloadCloudBypassWebview_method_0_new) ((BypassSession) delayedRetryTask.taskId).webview;
                // An empty JavaScript string arrives as the two-character text of two quotes, so
                // it is treated like null and goes straight to the retry at the end of this case.
                if (links != null && !links.equals("\"\"")) {
                    ArrayList list = new ArrayList();
                    // only the first usable link is downloaded
                    for (String url : new ArrayList<>(Arrays.stream(links.replace("\"", "").split("@_@")).filter(new RulePredicate(0)).filter(new RulePredicate(1)).distinct().collect(Collectors.toList()))) {
                        // Splitting can yield empty pieces, for example from a leading separator,
                        // and those are skipped before any MIME lookup.
                        if (!url.isEmpty()) {
                            // The name is built from the current time in milliseconds, so two
                            // links handled in the same millisecond would get the same base name.
                            String fileName = "Instagram_" + System.currentTimeMillis();
                            String mimeTypeFromExtension = null;
                            // The MIME type comes from the URL's extension, for example a link
                            // ending in "clip.mp4?x=1" gives "mp4" and then "video/mp4"; an
                            // unknown extension leaves it null and any exception is ignored so the
                            // URL-text checks below still run.
                            try {
                                String fileExtensionFromUrl = MimeTypeMap.getFileExtensionFromUrl(url);
                                mimeTypeFromExtension = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtensionFromUrl);
                            } catch (Exception ignored) {
                            }
                            Log.e("whatsapptag", "Download mimeType: " + mimeTypeFromExtension);
                            // Links into the Play Store are never downloaded, whatever their type.
                            if (!url.contains("https://play.google.com")) {
                                if (mimeTypeFromExtension != null) {
                                    // An image type is saved with a ".jpg" suffix even if the
                                    // source was another image format.
                                    if (mimeTypeFromExtension.startsWith("image/")) {
                                        DownloadUtils.startDownload(facebookDownloadCloudBypassWebview_method_0_new, url, fileName, ".jpg");
                                        list.add(url);
                                        facebookDownloadCloudBypassWebview_method_0_new.downloadStarted = true;
                                        facebookDownloadCloudBypassWebview_method_0_new.onDownloadStarted();
                                        // Returning here ends the callback after the first
                                        // accepted link, so the later links and the retry logic
                                        // below are not reached.
                                        return;
                                    } else if (mimeTypeFromExtension.startsWith("video/") || url.contains("ssscdn.io/getmyfb") || url.contains(".mp4") || url.contains("fbcdn.net")) {
                                        DownloadUtils.startDownload(facebookDownloadCloudBypassWebview_method_0_new, url, fileName, ".mp4");
                                        list.add(url);
                                        facebookDownloadCloudBypassWebview_method_0_new.downloadStarted = true;
                                        facebookDownloadCloudBypassWebview_method_0_new.onDownloadStarted();
                                        return;
                                    }
                                } else if (url.contains("ssscdn.io/getmyfb") || url.contains(".mp4") || url.contains("fbcdn.net")) {
                                    DownloadUtils.startDownload(facebookDownloadCloudBypassWebview_method_0_new, url, fileName, ".mp4");
                                    list.add(url);
                                    facebookDownloadCloudBypassWebview_method_0_new.downloadStarted = true;
                                    facebookDownloadCloudBypassWebview_method_0_new.onDownloadStarted();
                                    return;
                                }
                            }
                        }
                    }
                    // Reached only when no link was accepted; a retry is scheduled in 3 seconds if
                    // the screen already reports a started download or nothing was collected.
                    if (facebookDownloadCloudBypassWebview_method_0_new.downloadStarted || list.size() <= 0) {
                        facebookDownloadCloudBypassWebview_method_0_new.handler.postDelayed(delayedRetryTask, 3000L);
                        return;
                    } else {
                        facebookDownloadCloudBypassWebview_method_0_new.downloadStarted = true;
                        facebookDownloadCloudBypassWebview_method_0_new.onDownloadStarted();
                        return;
                    }
                }
                // Null or empty result: try again in 3 seconds with the same task.
                facebookDownloadCloudBypassWebview_method_0_new.handler.postDelayed(delayedRetryTask, 3000L);
                return;
            }
            // Log-only branch; the owner is a BypassSession and the screen's tag labels the entry.
            case 1:
                LogHelper.logError("binding.progressBar reciveing data ", value, ((FacebookDownloadCloudBypassWebview_method_1) ((BypassSession) owner).webview).tag);
                return;
            // Gathers Facebook video links and, on the first call that finds any, downloads one
            // and closes the screen.
            case 2: {
                String data = value;
                runner.TaskRunnable delayedRetryTask2 = (runner.TaskRunnable) owner;
                Log.e("workkkk0", "binding!!.progressBar fbreciving data " + data);
                for (String part : data.replace("\"", "").split("@_@")) {
                    if (part.contains("http") && part.startsWith("https://video") && part.contains("fbcdn.net")) {
                        ((FacebookDownloadCloudBypassWebview_method_1) ((BypassSession) delayedRetryTask2.taskId).webview).videoUrls.add(part);
                    }
                }
                FacebookDownloadCloudBypassWebview_method_1 facebookDownloadCloudBypassWebview_method_1 = (FacebookDownloadCloudBypassWebview_method_1) ((BypassSession) delayedRetryTask2.taskId).webview;
                // videoUrls lives on the screen and keeps growing across calls; downloadStarted
                // guards against a second download when a later result arrives.
                if (!facebookDownloadCloudBypassWebview_method_1.downloadStarted && facebookDownloadCloudBypassWebview_method_1.videoUrls != null && facebookDownloadCloudBypassWebview_method_1.videoUrls.size() > 0) {
                    facebookDownloadCloudBypassWebview_method_1.downloadStarted = true;
                    // Clears every pending callback and message on the screen's handler, so queued
                    // retries do not run again after this download starts.
                    facebookDownloadCloudBypassWebview_method_1.handler.removeCallbacksAndMessages(null);
                    facebookDownloadCloudBypassWebview_method_1.downloadStarted = true;
                    // Duplicates are removed before choosing, and the first remaining link is the
                    // one downloaded.
                    facebookDownloadCloudBypassWebview_method_1.videoUrls = DownloadUtils.removeDuplicates(facebookDownloadCloudBypassWebview_method_1.videoUrls);
                    String videoUrl = facebookDownloadCloudBypassWebview_method_1.videoUrls.get(0);
                    // For example a time of 1700000000000 gives "Facebook_1700000000000_" followed
                    // by whatever nameFromUrl derives from the link.
                    String videoName = "Facebook_" + System.currentTimeMillis() + "_" + DownloadUtils.nameFromUrl(facebookDownloadCloudBypassWebview_method_1.videoUrls.get(0));
                    DownloadUtils.startDownload(facebookDownloadCloudBypassWebview_method_1, videoUrl, videoName, ".mp4");
                    // The dialog is dismissed before finish so the screen does not close while it
                    // is still showing.
                    Dialog dialog = facebookDownloadCloudBypassWebview_method_1.progressDialog;
                    if (dialog != null && dialog.isShowing()) {
                        facebookDownloadCloudBypassWebview_method_1.progressDialog.dismiss();
                    }
                    facebookDownloadCloudBypassWebview_method_1.finish();
                    return;
                }
                // No link collected: this branch posts no retry of its own, unlike cases 0, 5 and
                // 6.
                return;
            }
            // Log-only branch for the screen held by a BypassSession owner.
            case 3:
                LogHelper.logError("binding.progressBar reciveing data ", value, ((FacebookDownloadCloudBypassWebview_method_3) ((BypassSession) owner).webview).tag);
                return;
            case 4: {
                String data = value;
                runner.TaskRunnable delayedRetryTask3 = (runner.TaskRunnable) owner;
                Log.e("workkkk0", "binding!!.progressBar fbreciving data " + data);
                for (String part : data.replace("\"", "").split("@_@")) {
                    if (part.contains("http") && (part.startsWith("https://scontent") || part.startsWith("https://video")) && part.contains("fbcdn.net")) {
                        ((FacebookDownloadCloudBypassWebview_method_3) ((BypassSession) delayedRetryTask3.taskId).webview).videoUrls.add(part);
                    }
                }
                FacebookDownloadCloudBypassWebview_method_3 facebookDownloadCloudBypassWebview_method_3 = (FacebookDownloadCloudBypassWebview_method_3) ((BypassSession) delayedRetryTask3.taskId).webview;
                // As in case 2, the started flag and a non-empty list must both hold before the
                // single download runs.
                if (!facebookDownloadCloudBypassWebview_method_3.downloadStarted && facebookDownloadCloudBypassWebview_method_3.videoUrls != null && facebookDownloadCloudBypassWebview_method_3.videoUrls.size() > 0) {
                    facebookDownloadCloudBypassWebview_method_3.downloadStarted = true;
                    // Cancels all pending work on the handler so retries stop once the download is
                    // under way.
                    facebookDownloadCloudBypassWebview_method_3.handler.removeCallbacksAndMessages(null);
                    facebookDownloadCloudBypassWebview_method_3.downloadStarted = true;
                    facebookDownloadCloudBypassWebview_method_3.videoUrls = DownloadUtils.removeDuplicates(facebookDownloadCloudBypassWebview_method_3.videoUrls);
                    String videoUrl = facebookDownloadCloudBypassWebview_method_3.videoUrls.get(0);
                    String videoName = "Facebook_" + System.currentTimeMillis() + "_" + DownloadUtils.nameFromUrl(facebookDownloadCloudBypassWebview_method_3.videoUrls.get(0));
                    DownloadUtils.startDownload(facebookDownloadCloudBypassWebview_method_3, videoUrl, videoName, ".mp4");
                    Dialog dialog2 = facebookDownloadCloudBypassWebview_method_3.progressDialog;
                    if (dialog2 != null && dialog2.isShowing()) {
                        facebookDownloadCloudBypassWebview_method_3.progressDialog.dismiss();
                    }
                    facebookDownloadCloudBypassWebview_method_3.finish();
                    return;
                }
                // No usable link yet: returns without scheduling anything.
                return;
            }
            // Unlike cases 0 and 6, every matching link is downloaded in one pass, with no
            // filtering or de-duplication first.
            case 5: {
                String links = value;
                runner.TaskRunnable delayedRetryTask4 = (runner.TaskRunnable) owner;
                LogHelper.logError("Download links: ", links, "whatsapptag");
                InstagramDownloadCloudBypassWebview_method_0 instagramDownloadCloudBypassWebview_method_0 = (InstagramDownloadCloudBypassWebview_method_0) ((BypassSession) delayedRetryTask4.taskId).webview;
                if (links != null && !links.equals("\"\"")) {
                    ArrayList list = new ArrayList();
                    // Each piece is used as split, so a link that appears twice is passed to
                    // startDownload twice.
                    for (String url : links.replace("\"", "").split("@_@")) {
                        if (!url.isEmpty()) {
                            String fileName = "Instagram_" + System.currentTimeMillis();
                            String mimeTypeFromExtension2 = null;
                            try {
                                String fileExtensionFromUrl2 = MimeTypeMap.getFileExtensionFromUrl(url);
                                mimeTypeFromExtension2 = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtensionFromUrl2);
                            } catch (Exception ignored) {
                            }
                            if (!url.contains("https://play.google.com")) {
                                // With no MIME type, a link still counts as video if it contains
                                // "token=", ".mp4" or "fbcdn.net".
                                if (mimeTypeFromExtension2 == null) {
                                    if (url.contains("token=") || url.contains(".mp4") || url.contains("fbcdn.net")) {
                                        DownloadUtils.startDownload(instagramDownloadCloudBypassWebview_method_0, url, fileName, ".mp4");
                                        list.add(url);
                                    }
                                } else if (mimeTypeFromExtension2.startsWith("image/")) {
                                    DownloadUtils.startDownload(instagramDownloadCloudBypassWebview_method_0, url, fileName, ".jpg");
                                    list.add(url);
                                } else if (mimeTypeFromExtension2.startsWith("video/") || url.contains("token=") || url.contains(".mp4") || url.contains("fbcdn.net")) {
                                    DownloadUtils.startDownload(instagramDownloadCloudBypassWebview_method_0, url, fileName, ".mp4");
                                    list.add(url);
                                }
                            }
                        }
                    }
                    // If downloads were queued here but the screen had already set
                    // downloadStarted, the retry is still posted rather than calling
                    // onDownloadStarted again.
                    if (instagramDownloadCloudBypassWebview_method_0.downloadStarted || list.size() <= 0) {
                        instagramDownloadCloudBypassWebview_method_0.handler.postDelayed(delayedRetryTask4, 3000L);
                        return;
                    } else {
                        instagramDownloadCloudBypassWebview_method_0.downloadStarted = true;
                        instagramDownloadCloudBypassWebview_method_0.onDownloadStarted();
                        return;
                    }
                }
                // Null or empty result: retry in 3 seconds.
                instagramDownloadCloudBypassWebview_method_0.handler.postDelayed(delayedRetryTask4, 3000L);
                return;
            }
            // Filters and de-duplicates the links like case 0, then downloads every accepted link
            // instead of stopping at the first.
            case 6: {
                String links = value;
                runner.TaskRunnable delayedRetryTask5 = (runner.TaskRunnable) owner;
                LogHelper.logError("Download links: ", links, "whatsapptag");
                final InstagramDownloadCloudBypassWebview_method_0_new instagramDownloadCloudBypassWebview_method_0_new = (InstagramDownloadCloudBypassWebview_method_0_new) ((BypassSession) delayedRetryTask5.taskId).webview;
                if (links != null && !links.equals("\"\"")) {
                    ArrayList list = new ArrayList();
                    for (String url : new ArrayList<>(Arrays.stream(links.replace("\"", "").split("@_@")).filter(new RulePredicate(2)).filter(new RulePredicate(3)).distinct().collect(Collectors.toList()))) {
                        if (!url.isEmpty()) {
                            String fileName = "Instagram_" + System.currentTimeMillis();
                            String mimeTypeFromExtension3 = null;
                            try {
                                String fileExtensionFromUrl3 = MimeTypeMap.getFileExtensionFromUrl(url);
                                mimeTypeFromExtension3 = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtensionFromUrl3);
                            } catch (Exception ignored) {
                            }
                            Log.e("whatsapptag", "Download mimeType: " + mimeTypeFromExtension3);
                            if (!url.contains("https://play.google.com")) {
                                if (mimeTypeFromExtension3 != null) {
                                    if (mimeTypeFromExtension3.startsWith("image/")) {
                                        DownloadUtils.startDownload(instagramDownloadCloudBypassWebview_method_0_new, url, fileName, ".jpg");
                                        list.add(url);
                                    } else if (mimeTypeFromExtension3.startsWith("video/") || url.contains("ssscdn.io/reelsvideo") || url.contains(".mp4") || url.contains("fbcdn.net")) {
                                        DownloadUtils.startDownload(instagramDownloadCloudBypassWebview_method_0_new, url, fileName, ".mp4");
                                        list.add(url);
                                    }
                                } else if (url.contains("ssscdn.io/reelsvideo") || url.contains(".mp4") || url.contains("fbcdn.net")) {
                                    DownloadUtils.startDownload(instagramDownloadCloudBypassWebview_method_0_new, url, fileName, ".mp4");
                                    list.add(url);
                                }
                            }
                        }
                    }
                    // A non-empty list with no earlier start leads to onDownloadStarted; otherwise
                    // the same task is posted again after 3 seconds.
                    if (instagramDownloadCloudBypassWebview_method_0_new.downloadStarted || list.size() <= 0) {
                        instagramDownloadCloudBypassWebview_method_0_new.handler.postDelayed(delayedRetryTask5, 3000L);
                        return;
                    } else {
                        instagramDownloadCloudBypassWebview_method_0_new.downloadStarted = true;
                        instagramDownloadCloudBypassWebview_method_0_new.onDownloadStarted();
                        return;
                    }
                }
                // Null or empty result: retry in 3 seconds.
                instagramDownloadCloudBypassWebview_method_0_new.handler.postDelayed(delayedRetryTask5, 3000L);
                return;
            }
            case 7:
                // Here target is the ScrapeTask; the webview is reached through its host session,
                // not directly.
                LogHelper.logError("binding.progressBar reciveing data ", value, ((TikTokDownloadCloudBypassWebview) ((BypassSession) ((app.runner.ScrapeTask) owner).host).webview).logTag);
                return;
            // Log-only branch; owner is a BypassSession.
            case 8:
                LogHelper.logError("binding.progressBar reciveing data ", value, ((TikTokDownloadCloudBypassWebview_method_2) ((BypassSession) owner).webview).logTag);
                return;
            // Log-only branch; owner is a BypassSession.
            case 9:
                LogHelper.logError("binding.progressBar reciveing data ", value, ((TikTokDownloadCloudBypassWebview_method_3) ((BypassSession) owner).webview).logTag);
                return;
            // Expects a single link rather than a list; a result without "http", a null result, or
            // a screen that already started a download leads to another attempt in 2 seconds.
            case 10: {
                String result = value;
                runner.TaskRunnable delayedRetryTask6 = (runner.TaskRunnable) owner;
                LogHelper.logError("JS executed startDataCheck: ", result, "TikTokWebview");
                final TikTokDownloadCloudBypassWebview_method_5 tikTokDownloadCloudBypassWebview_method_5 = (TikTokDownloadCloudBypassWebview_method_5) ((BypassSession) delayedRetryTask6.taskId).webview;
                // The downloadStarted check also stops a second download when a late result
                // arrives after the first one was started.
                if (result == null || !result.contains("http") || tikTokDownloadCloudBypassWebview_method_5.downloadStarted) {
                    tikTokDownloadCloudBypassWebview_method_5.handler.postDelayed(delayedRetryTask6, 2000L);
                    return;
                }
                // Only this task's pending posts are removed here, unlike cases 2 and 4, which
                // clear the whole handler.
                tikTokDownloadCloudBypassWebview_method_5.handler.removeCallbacks(delayedRetryTask6);
                // The script result is JSON-encoded; startDownload decodes it to the plain URL.
                DownloadUtils.startDownload(tikTokDownloadCloudBypassWebview_method_5, result, "Tiktok_video_" + System.currentTimeMillis(), ".mp4");
                // The flag is set after startDownload returns; if that call throws, the flag stays
                // false.
                tikTokDownloadCloudBypassWebview_method_5.downloadStarted = true;
                // The dialog is closed if it is showing before the screen finishes.
                Dialog dialog3 = tikTokDownloadCloudBypassWebview_method_5.progressDialog;
                if (dialog3 != null && dialog3.isShowing()) {
                    tikTokDownloadCloudBypassWebview_method_5.progressDialog.dismiss();
                }
                tikTokDownloadCloudBypassWebview_method_5.finish();
                return;
            }
            // Log-only branch; owner is a BypassSession.
            case 11:
                LogHelper.logError("binding.progressBar reciveing data ", value, ((TikTokDownloadCloudBypassWebview_method_6) ((BypassSession) owner).webview).logTag);
                return;
            // Log-only branch; owner is a BypassSession.
            case 12:
                LogHelper.logError("binding.progressBar reciveing data ", value, ((TikTokDownloadCloudBypassWebview_method_7) ((BypassSession) owner).webview).logTag);
                return;
            // Sorts links from the result into image and video lists on the screen; this branch
            // starts no download itself.
            case 13: {
                String data = value;
                runner.TaskRunnable delayedRetryTask7 = (runner.TaskRunnable) owner;
                Log.e("workkkk0", "binding!!.progressBar reciveing data2 " + data);
                String[] parts = data.replace("\"", "").split("@_@");
                for (String part : parts) {
                    if (part.contains("https://download.") || part.contains("scontent") || part.contains("cdninstagram")) {
                        // The image test comes first, so a piece containing both ".jpg" and ".mp4"
                        // is filed as an image.
                        if (part.contains(".jpg") || part.contains(".webp")) {
                            Log.d("HTMLimg", part);
                            ((WebViewDownloadTesting) ((BypassSession) delayedRetryTask7.taskId).webview).imageUrls.add(part);
                        } else if (part.contains(".mp4") || (part.startsWith("https://instagram.") && !part.contains("scontent") && !part.contains("cdninstagram"))) {
                            Log.d("HTML vid", part);
                            ((WebViewDownloadTesting) ((BypassSession) delayedRetryTask7.taskId).webview).videoUrls.add(part);
                        }
                    }
                }
                // Both lists are on the screen and persist between calls, so this also counts
                // links gathered by earlier results.
                if (((WebViewDownloadTesting) ((BypassSession) delayedRetryTask7.taskId).webview).videoUrls.size() > 0 || ((WebViewDownloadTesting) ((BypassSession) delayedRetryTask7.taskId).webview).imageUrls.size() > 0) {
                    WebViewDownloadTesting webViewDownloadTesting = (WebViewDownloadTesting) ((BypassSession) delayedRetryTask7.taskId).webview;
                    // Once any link is known, all pending handler work is cancelled, which stops
                    // further polling from this screen's handler.
                    webViewDownloadTesting.handler.removeCallbacksAndMessages(null);
                    if (webViewDownloadTesting.videoUrls != null || webViewDownloadTesting.imageUrls != null || webViewDownloadTesting.videoUrls.size() > 0 || webViewDownloadTesting.imageUrls.size() > 0) {
                        // Both lists are replaced by de-duplicated copies; nothing in this branch
                        // downloads them.
                        webViewDownloadTesting.videoUrls = DownloadUtils.removeDuplicates(webViewDownloadTesting.videoUrls);
                        webViewDownloadTesting.imageUrls = DownloadUtils.removeDuplicates(webViewDownloadTesting.imageUrls);
                        return;
                    }
                    return;
                }
                // Nothing found: returns without rescheduling.
                return;
            }
            // Hands the owner and the raw result string to that class's static aux method; no
            // parsing happens here.
            case 14:
                com.onesignal.inAppMessages.internal.display.impl.cOPde_2.aux((com.onesignal.inAppMessages.internal.display.impl.cOPde_2) owner, value);
                return;
            // Any index not listed above is treated as the TikTokDownloadWebview screen and only
            // logged, so a wrong index ends here and fails on the cast if the owner is not a
            // BypassSession.
            default:
                LogHelper.logError("binding.progressBar reciveing data ", value, ((TikTokDownloadWebview) ((BypassSession) owner).webview).logTag);
                return;
        }
    }
}
