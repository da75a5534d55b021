/*
 * Serves as one WebChromeClient shared by many WebView screens, choosing its behavior from an
 * integer mode fixed at construction. Each callback switches on that mode and casts the stored
 * host to the screen class that mode expects, so a mode must be paired with a host of the matching
 * class or the cast throws ClassCastException. Most modes only drive a progress bar in the host's
 * binding. Mode 14 schedules a delayed task and sets the window title, mode 15 answers page
 * permissions and saves login cookies, mode 19 swaps progress and content views, and mode 20
 * reacts to console errors. A mode without a case in a callback gets the WebChromeClient default
 * there.
 */
package app.download;

import app.instagram.callbacks.ResponseHandler;
import app.tasks.TaskRunnable;

import web.LoginLauncher;
import web.WebViewHolder;

import requests.RetryRequest;


import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.teltalin.allvideodownloader.activities.GetLinkThroughWebView;
import com.teltalin.allvideodownloader.activities.InstagramLoginActivity;
import com.teltalin.allvideodownloader.activities.TikTokDownloadWebview;
import com.teltalin.allvideodownloader.extraFeatures.EarningAppWebviewActivity;
import com.teltalin.allvideodownloader.extraFeatures.TikTokWebview;
import com.teltalin.allvideodownloader.facebookstorysaver.fbutils.LoginWithFB;
import com.teltalin.allvideodownloader.models.instawithlogin.ModelInstagramPref;
import com.teltalin.allvideodownloader.tiktok_methods.FacebookDownloadCloudBypassWebview_method_0_new;
import com.teltalin.allvideodownloader.tiktok_methods.FacebookDownloadCloudBypassWebview_method_1;
import com.teltalin.allvideodownloader.tiktok_methods.FacebookDownloadCloudBypassWebview_method_2;
import com.teltalin.allvideodownloader.tiktok_methods.FacebookDownloadCloudBypassWebview_method_3;
import com.teltalin.allvideodownloader.tiktok_methods.InstagramDownloadCloudBypassWebview_method_0;
import com.teltalin.allvideodownloader.tiktok_methods.InstagramDownloadCloudBypassWebview_method_0_new;
import com.teltalin.allvideodownloader.tiktok_methods.TikTokDownloadCloudBypassWebview;
import com.teltalin.allvideodownloader.tiktok_methods.TikTokDownloadCloudBypassWebview_method_2;
import com.teltalin.allvideodownloader.tiktok_methods.TikTokDownloadCloudBypassWebview_method_3;
import com.teltalin.allvideodownloader.tiktok_methods.TikTokDownloadCloudBypassWebview_method_4;
import com.teltalin.allvideodownloader.tiktok_methods.TikTokDownloadCloudBypassWebview_method_5;
import com.teltalin.allvideodownloader.tiktok_methods.TikTokDownloadCloudBypassWebview_method_6;
import com.teltalin.allvideodownloader.tiktok_methods.TikTokDownloadCloudBypassWebview_method_7;
import com.teltalin.allvideodownloader.tiktok_methods.WebViewDownloadTesting;

import java.io.PrintStream;
import java.util.Arrays;

/**
 * Carries no state besides mode and host. The same mode number means the same host class in every
 * callback, e.g. 14 is always GetLinkThroughWebView and 15 is always InstagramLoginActivity.
 */
public final class MultiModeChromeClient extends WebChromeClient {
    // Selects which host screen this client serves; the host is cast accordingly.
    public final int mode;
    /**
     * Untyped owner of the WebView. It is not final, so it can be assigned after construction.
     * Mode 20 expects a ResponseHandler whose obj field holds a RetryRequest.
     */
    public Object host;

    public MultiModeChromeClient(Object host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    /**
     * Defaults to mode 19, the LoginWithFB handling, and leaves host null. Host must therefore be
     * assigned before the first progress callback, because mode 19 dereferences it there.
     */
    public MultiModeChromeClient() {
        this.mode = 19;
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        switch (this.mode) {
            case 15:
                // Mode 15 only logs each page console line with a fixed prefix and then takes the
                // default handling.
                StringBuilder sb = new StringBuilder("MyWebViewChromeClient= ");
                sb.append(consoleMessage.message());
                System.out.println(sb.toString());
                return super.onConsoleMessage(consoleMessage);
            case 20:
                PrintStream printStream = System.out;
                printStream.println(consoleMessage.message());
                // The match is case-insensitive, and this test runs before the generic one. So
                // "Uncaught ReferenceError: sources is not defined", which also contains "error",
                // takes the subtitle branch and does not retry.
                boolean contains = consoleMessage.message().toLowerCase().contains("sources is not defined");
                // The cast runs for every console message in mode 20, including ones that match
                // neither test, so any other host type fails here on the first message.
                ResponseHandler responseHandler = (ResponseHandler) this.host;
                if (contains) {
                    WebView webView = WebViewHolder.webView;
                    // Stops the page in the WebView held statically by WebViewHolder before null
                    // is handed to parseSubtitles, so the page produces no further console output
                    // for this attempt.
                    webView.loadUrl("about:blank");
                    responseHandler.parseSubtitles(null);
                } else if (consoleMessage.message().toLowerCase().contains("error")) {
                    WebView webView2 = WebViewHolder.webView;
                    webView2.loadUrl("about:blank");
                    printStream.println("Retry");
                    // The retry data comes from the handler's obj field, which must be a
                    // RetryRequest. Its activity, url and callback are passed unchanged to
                    // LoginLauncher.launch.
                    RetryRequest retryRequest = (RetryRequest) responseHandler.obj;
                    LoginLauncher.launch(retryRequest.activity, retryRequest.url, retryRequest.callback);
                }
                return super.onConsoleMessage(consoleMessage);
            default:
                return super.onConsoleMessage(consoleMessage);
        }
    }

    @Override
    public final Bitmap getDefaultVideoPoster() {
        switch (this.mode) {
            case 14:
                // A new 50 by 50 ARGB_8888 bitmap is built on every call and used in place of the
                // platform default poster.
                return Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
            default:
                return super.getDefaultVideoPoster();
        }
    }

    @Override
    public final void onPermissionRequest(PermissionRequest permissionRequest) {
        switch (this.mode) {
            // The helper pages of the download screens get no camera, microphone or other
            // protected resource.
            case 0:
                permissionRequest.deny();
                return;
            case 4:
                permissionRequest.deny();
                return;
            case 5:
                permissionRequest.deny();
                return;
            case 10:
                permissionRequest.deny();
                return;
            case 15:
                // Device-level resources are left unanswered.
                for (String str : permissionRequest.getResources()) {
                    // Each requested resource is tested by prefix. One such resource anywhere ends
                    // the handling, so the whole request, including any camera or microphone part
                    // in it, gets neither grant nor deny.
                    if (str.startsWith("ambient-light-sensor") || str.startsWith("bluetooth") || str.startsWith("hid") || str.startsWith("payment") || str.startsWith("serial") || str.startsWith("usb")) {
                        return;
                    }
                }
                // When neither capture resource is asked for, every listed resource is granted as
                // requested, e.g. a request for protected media id alone is granted as is.
                if (!Arrays.asList(permissionRequest.getResources()).contains(PermissionRequest.RESOURCE_VIDEO_CAPTURE) && !Arrays.asList(permissionRequest.getResources()).contains(PermissionRequest.RESOURCE_AUDIO_CAPTURE)) {
                    permissionRequest.grant(permissionRequest.getResources());
                    return;
                } else {
                    // If either capture resource is present, both video and audio capture are
                    // granted together, even for a page that asked for one of them. Other
                    // resources in the same request are left out. For example, a request for audio
                    // capture plus protected media id yields video and audio capture only.
                    permissionRequest.grant(new String[]{PermissionRequest.RESOURCE_VIDEO_CAPTURE, PermissionRequest.RESOURCE_AUDIO_CAPTURE});
                    return;
                }
            default:
                // The platform default denies the request, so only mode 15 ever grants anything.
                super.onPermissionRequest(permissionRequest);
                return;
        }
    }

    @Override
    public final void onProgressChanged(WebView webView, int i) {
        // Modes 0 to 9, 11 to 13 and 16 to 18 repeat one progress pattern against their own host
        // class; only the cast differs, and each host must expose binding.progressBar.
        switch (this.mode) {
            case 0:
                FacebookDownloadCloudBypassWebview_method_0_new facebookDownloadCloudBypassWebview_method_0_new = (FacebookDownloadCloudBypassWebview_method_0_new) this.host;
                // The bar is reshown only when it is GONE and loading is below 100, which brings
                // it back when a finished page starts loading again. Progress 30 on a GONE bar
                // makes it VISIBLE at 30, while progress 100 sets it to 100 and then hides it. A
                // bar that is INVISIBLE rather than GONE is not reshown.
                if (i < 100 && facebookDownloadCloudBypassWebview_method_0_new.binding.progressBar.getVisibility() == View.GONE) {
                    facebookDownloadCloudBypassWebview_method_0_new.binding.progressBar.setVisibility(View.VISIBLE);
                }
                facebookDownloadCloudBypassWebview_method_0_new.binding.progressBar.setProgress(i);
                if (i == 100) {
                    facebookDownloadCloudBypassWebview_method_0_new.binding.progressBar.setVisibility(View.GONE);
                    return;
                }
                return;
            case 1:
                FacebookDownloadCloudBypassWebview_method_1 facebookDownloadCloudBypassWebview_method_1 = (FacebookDownloadCloudBypassWebview_method_1) this.host;
                if (i < 100 && facebookDownloadCloudBypassWebview_method_1.binding.progressBar.getVisibility() == View.GONE) {
                    facebookDownloadCloudBypassWebview_method_1.binding.progressBar.setVisibility(View.VISIBLE);
                }
                facebookDownloadCloudBypassWebview_method_1.binding.progressBar.setProgress(i);
                if (i == 100) {
                    facebookDownloadCloudBypassWebview_method_1.binding.progressBar.setVisibility(View.GONE);
                    return;
                }
                return;
            case 2:
                FacebookDownloadCloudBypassWebview_method_2 facebookDownloadCloudBypassWebview_method_2 = (FacebookDownloadCloudBypassWebview_method_2) this.host;
                if (i < 100 && facebookDownloadCloudBypassWebview_method_2.binding.progressBar.getVisibility() == View.GONE) {
                    facebookDownloadCloudBypassWebview_method_2.binding.progressBar.setVisibility(View.VISIBLE);
                }
                facebookDownloadCloudBypassWebview_method_2.binding.progressBar.setProgress(i);
                if (i == 100) {
                    facebookDownloadCloudBypassWebview_method_2.binding.progressBar.setVisibility(View.GONE);
                    return;
                }
                return;
            case 3:
                FacebookDownloadCloudBypassWebview_method_3 facebookDownloadCloudBypassWebview_method_3 = (FacebookDownloadCloudBypassWebview_method_3) this.host;
                if (i < 100 && facebookDownloadCloudBypassWebview_method_3.binding.progressBar.getVisibility() == View.GONE) {
                    facebookDownloadCloudBypassWebview_method_3.binding.progressBar.setVisibility(View.VISIBLE);
                }
                facebookDownloadCloudBypassWebview_method_3.binding.progressBar.setProgress(i);
                if (i == 100) {
                    facebookDownloadCloudBypassWebview_method_3.binding.progressBar.setVisibility(View.GONE);
                    return;
                }
                return;
            case 4:
                InstagramDownloadCloudBypassWebview_method_0 instagramDownloadCloudBypassWebview_method_0 = (InstagramDownloadCloudBypassWebview_method_0) this.host;
                if (i < 100 && instagramDownloadCloudBypassWebview_method_0.binding.progressBar.getVisibility() == View.GONE) {
                    instagramDownloadCloudBypassWebview_method_0.binding.progressBar.setVisibility(View.VISIBLE);
                }
                instagramDownloadCloudBypassWebview_method_0.binding.progressBar.setProgress(i);
                if (i == 100) {
                    instagramDownloadCloudBypassWebview_method_0.binding.progressBar.setVisibility(View.GONE);
                    return;
                }
                return;
            case 5:
                InstagramDownloadCloudBypassWebview_method_0_new instagramDownloadCloudBypassWebview_method_0_new = (InstagramDownloadCloudBypassWebview_method_0_new) this.host;
                if (i < 100 && instagramDownloadCloudBypassWebview_method_0_new.binding.progressBar.getVisibility() == View.GONE) {
                    instagramDownloadCloudBypassWebview_method_0_new.binding.progressBar.setVisibility(View.VISIBLE);
                }
                instagramDownloadCloudBypassWebview_method_0_new.binding.progressBar.setProgress(i);
                if (i == 100) {
                    instagramDownloadCloudBypassWebview_method_0_new.binding.progressBar.setVisibility(View.GONE);
                    return;
                }
                return;
            case 6:
                TikTokDownloadCloudBypassWebview tikTokDownloadCloudBypassWebview = (TikTokDownloadCloudBypassWebview) this.host;
                if (i < 100 && tikTokDownloadCloudBypassWebview.binding.progressBar.getVisibility() == View.GONE) {
                    tikTokDownloadCloudBypassWebview.binding.progressBar.setVisibility(View.VISIBLE);
                }
                tikTokDownloadCloudBypassWebview.binding.progressBar.setProgress(i);
                if (i == 100) {
                    tikTokDownloadCloudBypassWebview.binding.progressBar.setVisibility(View.GONE);
                    return;
                }
                return;
            case 7:
                TikTokDownloadCloudBypassWebview_method_2 tikTokDownloadCloudBypassWebview_method_2 = (TikTokDownloadCloudBypassWebview_method_2) this.host;
                if (i < 100 && tikTokDownloadCloudBypassWebview_method_2.binding.progressBar.getVisibility() == View.GONE) {
                    tikTokDownloadCloudBypassWebview_method_2.binding.progressBar.setVisibility(View.VISIBLE);
                }
                tikTokDownloadCloudBypassWebview_method_2.binding.progressBar.setProgress(i);
                if (i == 100) {
                    tikTokDownloadCloudBypassWebview_method_2.binding.progressBar.setVisibility(View.GONE);
                    return;
                }
                return;
            case 8:
                TikTokDownloadCloudBypassWebview_method_3 tikTokDownloadCloudBypassWebview_method_3 = (TikTokDownloadCloudBypassWebview_method_3) this.host;
                if (i < 100 && tikTokDownloadCloudBypassWebview_method_3.binding.progressBar.getVisibility() == View.GONE) {
                    tikTokDownloadCloudBypassWebview_method_3.binding.progressBar.setVisibility(View.VISIBLE);
                }
                tikTokDownloadCloudBypassWebview_method_3.binding.progressBar.setProgress(i);
                if (i == 100) {
                    tikTokDownloadCloudBypassWebview_method_3.binding.progressBar.setVisibility(View.GONE);
                    return;
                }
                return;
            case 9:
                TikTokDownloadCloudBypassWebview_method_4 tikTokDownloadCloudBypassWebview_method_4 = (TikTokDownloadCloudBypassWebview_method_4) this.host;
                if (i < 100 && tikTokDownloadCloudBypassWebview_method_4.binding.progressBar.getVisibility() == View.GONE) {
                    tikTokDownloadCloudBypassWebview_method_4.binding.progressBar.setVisibility(View.VISIBLE);
                }
                tikTokDownloadCloudBypassWebview_method_4.binding.progressBar.setProgress(i);
                if (i == 100) {
                    tikTokDownloadCloudBypassWebview_method_4.binding.progressBar.setVisibility(View.GONE);
                    return;
                }
                return;
            case 10:
                TikTokDownloadCloudBypassWebview_method_5 tikTokDownloadCloudBypassWebview_method_5 = (TikTokDownloadCloudBypassWebview_method_5) this.host;
                // Unlike the other progress modes, visibility is set on every callback before the
                // value: VISIBLE below 100, GONE at 100. An INVISIBLE bar is therefore shown again
                // here.
                tikTokDownloadCloudBypassWebview_method_5.binding.progressBar.setVisibility(i < 100 ? View.VISIBLE : View.GONE);
                tikTokDownloadCloudBypassWebview_method_5.binding.progressBar.setProgress(i);
                return;
            case 11:
                TikTokDownloadCloudBypassWebview_method_6 tikTokDownloadCloudBypassWebview_method_6 = (TikTokDownloadCloudBypassWebview_method_6) this.host;
                if (i < 100 && tikTokDownloadCloudBypassWebview_method_6.binding.progressBar.getVisibility() == View.GONE) {
                    tikTokDownloadCloudBypassWebview_method_6.binding.progressBar.setVisibility(View.VISIBLE);
                }
                tikTokDownloadCloudBypassWebview_method_6.binding.progressBar.setProgress(i);
                if (i == 100) {
                    tikTokDownloadCloudBypassWebview_method_6.binding.progressBar.setVisibility(View.GONE);
                    return;
                }
                return;
            case 12:
                TikTokDownloadCloudBypassWebview_method_7 tikTokDownloadCloudBypassWebview_method_7 = (TikTokDownloadCloudBypassWebview_method_7) this.host;
                if (i < 100 && tikTokDownloadCloudBypassWebview_method_7.binding.progressBar.getVisibility() == View.GONE) {
                    tikTokDownloadCloudBypassWebview_method_7.binding.progressBar.setVisibility(View.VISIBLE);
                }
                tikTokDownloadCloudBypassWebview_method_7.binding.progressBar.setProgress(i);
                if (i == 100) {
                    tikTokDownloadCloudBypassWebview_method_7.binding.progressBar.setVisibility(View.GONE);
                    return;
                }
                return;
            case 13:
                WebViewDownloadTesting webViewDownloadTesting = (WebViewDownloadTesting) this.host;
                if (i < 100 && webViewDownloadTesting.binding.progressBar.getVisibility() == View.GONE) {
                    webViewDownloadTesting.binding.progressBar.setVisibility(View.VISIBLE);
                }
                webViewDownloadTesting.binding.progressBar.setProgress(i);
                if (i == 100) {
                    webViewDownloadTesting.binding.progressBar.setVisibility(View.GONE);
                    return;
                }
                return;
            case 14:
                // Nothing happens below 100.
                if (i >= 100) {
                    GetLinkThroughWebView getLinkThroughWebView = (GetLinkThroughWebView) this.host;
                    // The TaskRunnable with code 21 receives this client and the finished WebView.
                    // It runs 2000 ms later on the host's handler. Keeping it in delayedTask gives
                    // the host a handle to the pending task. Each report of 100 posts another task
                    // and replaces the stored reference, so an earlier task stays queued.
                    TaskRunnable taskRunnable = new TaskRunnable(21, this, webView);
                    getLinkThroughWebView.delayedTask = taskRunnable;
                    getLinkThroughWebView.handler.postDelayed(taskRunnable, 2000L);
                    return;
                }
                return;
            case 15:
                InstagramLoginActivity instagramLoginActivity = (InstagramLoginActivity) this.host;
                if (i >= 100) {
                    // Cookies are read only once loading reaches 100. The full cookie string for
                    // the current URL is kept in addition to the three single values parsed below.
                    String url = webView.getUrl();
                    String cookie = CookieManager.getInstance().getCookie(url);
                    try {
                        String sessionId = InstagramLoginActivity.getCookieValue(url, "sessionid");
                        String csrfToken = InstagramLoginActivity.getCookieValue(url, "csrftoken");
                        String userId = InstagramLoginActivity.getCookieValue(url, "ds_user_id");
                        // All three values must be present. A page that finishes loading before
                        // login has set them just returns, and the check repeats on the next
                        // report of 100.
                        if (sessionId != null && csrfToken != null && userId != null) {
                            // The constructor takes session id, user id, full cookie string, csrf
                            // token and a flag, an order that differs from the order the values
                            // are read above.
                            ModelInstagramPref modelInstagramPref = new ModelInstagramPref(sessionId, userId, cookie, csrfToken, "true");
                            // The model is saved as Gson JSON under "instadata" in a private
                            // preferences file. apply() commits to memory at once and writes to
                            // disk in the background.
                            SharedPreferences sharedPreferences = instagramLoginActivity.getSharedPreferences("Allvideodownloaderinstaprefs", Context.MODE_PRIVATE);
                            String json = new Gson().toJson(modelInstagramPref);
                            SharedPreferences.Editor edit = sharedPreferences.edit();
                            edit.putString("instadata", json);
                            edit.apply();
                            // The WebView is destroyed before the activity finishes, so nothing
                            // after this point may use webView.
                            webView.destroy();
                            Intent intent = new Intent();
                            intent.putExtra("result", "result");
                            // The caller receives RESULT_OK with a "result" extra; the saved
                            // preferences hold the login data itself.
                            instagramLoginActivity.setResult(Activity.RESULT_OK, intent);
                            instagramLoginActivity.finish();
                            return;
                        }
                        return;
                    } catch (Exception e2) {
                        // Any failure while parsing cookies or saving is only printed. The login
                        // screen stays open and the check runs again at the next report of 100.
                        e2.printStackTrace();
                        return;
                    }
                } else {
                    return;
                }
            case 16:
                TikTokDownloadWebview tikTokDownloadWebview = (TikTokDownloadWebview) this.host;
                if (i < 100 && tikTokDownloadWebview.binding.progressBar.getVisibility() == View.GONE) {
                    tikTokDownloadWebview.binding.progressBar.setVisibility(View.VISIBLE);
                }
                tikTokDownloadWebview.binding.progressBar.setProgress(i);
                if (i == 100) {
                    tikTokDownloadWebview.binding.progressBar.setVisibility(View.GONE);
                    return;
                }
                return;
            case 17:
                EarningAppWebviewActivity earningAppWebviewActivity = (EarningAppWebviewActivity) this.host;
                if (i < 100 && earningAppWebviewActivity.binding.progressBar.getVisibility() == View.GONE) {
                    earningAppWebviewActivity.binding.progressBar.setVisibility(View.VISIBLE);
                }
                earningAppWebviewActivity.binding.progressBar.setProgress(i);
                if (i == 100) {
                    earningAppWebviewActivity.binding.progressBar.setVisibility(View.GONE);
                    return;
                }
                return;
            case 18:
                TikTokWebview tikTokWebview = (TikTokWebview) this.host;
                if (i < 100 && tikTokWebview.binding.progressBar.getVisibility() == View.GONE) {
                    tikTokWebview.binding.progressBar.setVisibility(View.VISIBLE);
                }
                tikTokWebview.binding.progressBar.setProgress(i);
                if (i == 100) {
                    tikTokWebview.binding.progressBar.setVisibility(View.GONE);
                    return;
                }
                return;
            case 19:
                // Mode 19 runs the default first and then casts the host. Below 100 the content is
                // hidden behind the progress view, and at 100 the two swap back.
                super.onProgressChanged(webView, i);
                LoginWithFB loginWithFB = (LoginWithFB) this.host;
                if (i < 100) {
                    loginWithFB.progressView.setVisibility(View.VISIBLE);
                    loginWithFB.contentView.setVisibility(View.GONE);
                    return;
                }
                loginWithFB.progressView.setVisibility(View.GONE);
                loginWithFB.contentView.setVisibility(View.VISIBLE);
                return;
            default:
                // Modes with no case here, such as 20, keep the default progress handling.
                super.onProgressChanged(webView, i);
                return;
        }
    }

    @Override
    public final void onReceivedTitle(WebView webView, String str) {
        switch (this.mode) {
            case 14:
                ((GetLinkThroughWebView) this.host).getWindow().setTitle(str);
                return;
            default:
                super.onReceivedTitle(webView, str);
                return;
        }
    }
}
