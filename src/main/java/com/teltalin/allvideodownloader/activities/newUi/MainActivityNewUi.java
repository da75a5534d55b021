/*
 * startDownload shows an interstitial, stores the link and builds its list of web screens.
 * Instagram links are first tried as post JSON: through InstagramFetchTask without cookies, or
 * through the media-info API with them. Other links open their web screens one at a time with
 * startActivityForResult, and onActivityResult moves to the next after each non-OK result. Once
 * the list is used up, startWebViewMethod loads the link site in a WebView that is never added to
 * the layout and gathers the media links by script. link and webScreens are the state all these
 * steps share, and each new download replaces both.
 */
package com.teltalin.allvideodownloader.activities.newUi;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.teltalin.allvideodownloader.R;
import com.teltalin.allvideodownloader.activities.GetLinkThroughWebView;
import com.teltalin.allvideodownloader.activities.InstagramBulkDownloaderSearch;
import com.teltalin.allvideodownloader.activities.InstagramLoginActivity;
import com.teltalin.allvideodownloader.activities.BiometricAuthCallback;
import com.teltalin.allvideodownloader.activities.SimpleDialogClickListener;
import com.teltalin.allvideodownloader.activities.SubscriptionUiTaskKt;
import com.teltalin.allvideodownloader.activities.TikTokDownloadWebview;
import com.teltalin.allvideodownloader.extraFeatures.EarningAppWebviewActivity;
import com.teltalin.allvideodownloader.extraFeatures.TikTokWebview;
import com.teltalin.allvideodownloader.facebookstorysaver.fbutils.LoginWithFB;
import com.teltalin.allvideodownloader.fragments.AdDismissCallback;
import com.teltalin.allvideodownloader.fragments.DownloadActionRunnable;
import com.teltalin.allvideodownloader.fragments.DownloadMainFragment;
import com.teltalin.allvideodownloader.utils.AdManager;
import com.teltalin.allvideodownloader.utils.BillingAndConfigCallback;
import com.teltalin.allvideodownloader.fragments.InstagramFetchTask;
import com.teltalin.allvideodownloader.fragments.InstagramMediaThread;
import com.teltalin.allvideodownloader.fragments.WebViewMethodKt;
import com.teltalin.allvideodownloader.fragments.WebViewValueCallback;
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
import com.teltalin.allvideodownloader.utils.DownloadUtils;
import com.teltalin.allvideodownloader.utils.Endpoints;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.jvm.internal.Ref;

import app.billing.ProductInfo;
import app.download.BypassSession;
import app.dialog.AppDialog;
import app.instagram.callbacks.MainUiTask;
import app.instagram.callbacks.ResponseHandler;
import app.runner.DialogBuilder;
import billing.PlayBillingClient;
import biometric.BiometricPrompt;
import netrequest.NetworkRequest;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** The new-UI main screen: a link field and a download button that send the link to its site's downloader. */
public class MainActivityNewUi extends FragmentActivity {
    /**
     * Request codes for startActivityForResult; onActivityResult ignores every other code.
     */
    public static final int WEB_SCREEN_REQUEST = 7;
    public static final int LOGIN_REQUEST = 8;
    /**
     * Group 1 is the code after /p/, /reel/, /reels/ or /tv/; in .../reel/Cx9_a-b/?x it is
     * "Cx9_a-b".
     */
    private static final Pattern POST_CODE = Pattern.compile("/(?:p|reels?|tv)/([A-Za-z0-9_-]+)");

    /**
     * Shown at the start of each attempt and closed by dismissMyDialog, either directly or through
     * reportFailure.
     */
    public ProgressDialog progressDralogGenaratinglink;
    public EditText linkEditText;
    public Button downloadButton;
    /**
     * The link of the current download; openNextWebScreen, startWebViewMethod and the login branch
     * of onActivityResult all read it.
     */
    public String link = "";
    /**
     * Screens still to try for the link; openNextWebScreen takes them from the front, so the list
     * shrinks with each attempt.
     */
    public ArrayList<Class<?>> webScreens = new ArrayList<>();
    public PlayBillingClient billingClient;
    public final ArrayList<ProductInfo> subscribePackages = new ArrayList<>();
    /**
     * Main-looper handler handed to WebViewValueCallback.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Replaced by each startWebViewMethod call.
     */
    public WebView webView;
    private String myVideoUrlIs = "";
    private String myPhotoUrlIs = "";
    private String myInstaUsername = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_new_ui);
        linkEditText = findViewById(R.id.linkEditText);
        downloadButton = findViewById(R.id.downloadButton);
        progressDralogGenaratinglink = new ProgressDialog(this);
        progressDralogGenaratinglink.setMessage(getString(R.string.genarating_link));
        // The typed link is trimmed before it reaches startDownload.
        downloadButton.setOnClickListener(v -> startDownload(linkEditText.getText().toString().trim()));
        // commit() applies the change later; each tap puts a new InstaFbStatusFragment in
        // fragmentContainer.
        findViewById(R.id.storiesButton).setOnClickListener(v -> getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragmentContainer, new InstaFbStatusFragment()).commit());
        findViewById(R.id.bulkButton).setOnClickListener(v -> startActivity(new Intent(this, InstagramBulkDownloaderSearch.class)));
        // The gallery sits behind biometric authentication; BiometricAuthCallback with code 2
        // receives the outcome.
        findViewById(R.id.galleryButton).setOnClickListener(v -> new BiometricPrompt(this, getMainExecutor(), new BiometricAuthCallback(this, 2))
                .authenticate(new BiometricPrompt.PromptInfo(getString(R.string.gallery))));
        bindWebPageButtons(this);
        // null because this screen has no native ad frame.
        AdManager.INSTANCE.loadScreenAds(this, findViewById(R.id.bannerContainer), null);
        // One callback object receives both the config JSON and the billing connection events.
        BillingAndConfigCallback configCallback = new BillingAndConfigCallback(this);
        NetworkRequest.get(Endpoints.configUrl).getAsJSONObject(configCallback);
        billingClient = new PlayBillingClient(this);
        billingClient.startConnection(configCallback);
    }

    public void loadAllSubscribePackage() {
        // Each answer is appended without clearing the list.
        SubscriptionUiTaskKt.loadSubscribePackages(billingClient, this, (result, details) -> subscribePackages.addAll(details));
    }

    /** Instagram links try the post's JSON first; every other link goes to its site's web screens in turn. */
    public void startDownload(String url) {
        // The ad call returns at once; the download carries on without waiting for the ad.
        AdManager.INSTANCE.showInterstitialAfterClick(this, new AdDismissCallback(this, 2));
        link = url;
        // The list is built for Instagram links too, so their three web screens remain for later
        // openNextWebScreen calls.
        webScreens = webScreensFor(url);
        if (url.contains("instagram")) {
            downloadInstagram();
        } else {
            openNextWebScreen();
        }
    }

    /** Public posts through InstagramFetchTask; with saved login cookies through the media-info API. */
    public void downloadInstagram() {
        progressDralogGenaratinglink.show();
        // postCode falls back to the whole link when no code is found, so such a link goes into
        // the URL and into mediaId unchanged.
        String code = postCode(link);
        // An empty cookie string means no saved login.
        if (DownloadUtils.myInstagramTempCookies.isEmpty()) {
            new InstagramFetchTask(this, Endpoints.instagramWebBase + "p/" + code + "/?__a=1&__d=dis", 0, 1).start();
        } else {
            // The User-Agent header uses the first entry of userAgents, and ResponseHandler 1 gets
            // the JSON.
            NetworkRequest.get(Endpoints.instagramApiBase + "media/" + mediaId(code) + "/info/")
                    .addHeader("Cookie", DownloadUtils.myInstagramTempCookies)
                    .addHeader("User-Agent", DownloadUtils.userAgents[0])
                    .getAsJSONObject(new ResponseHandler(this, 1));
        }
    }

    /** Opens the next web screen for the link; when none is left, polls the link site's page in a hidden WebView. */
    public void openNextWebScreen() {
        // This is also reached once every screen has failed, since onActivityResult calls this
        // method after each non-OK result.
        if (webScreens.isEmpty()) {
            startWebViewMethod();
            return;
        }
        progressDralogGenaratinglink.show();
        // remove(0) drops the first screen as it opens, so the next call opens the one after it;
        // the link travels as the "url" extra.
        startActivityForResult(new Intent(this, webScreens.remove(0)).putExtra("url", link), WEB_SCREEN_REQUEST);
    }

    /** Each script result restarts the gathering loop (DelayedUiRunnable 1), which downloads the links found. */
    public void startWebViewMethod() {
        progressDralogGenaratinglink.show();
        // A new WebView each time, never attached to a layout; JavaScript has to be on for the
        // media-links script.
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // Kotlin ObjectRef boxes let the anonymous client and WebViewValueCallback share the same
        // two lists. The one-element boolean arrays give the callback mutable flags.
        Ref.ObjectRef<ArrayList<String>> videos = new Ref.ObjectRef<>();
        Ref.ObjectRef<ArrayList<String>> images = new Ref.ObjectRef<>();
        videos.element = new ArrayList<>();
        images.element = new ArrayList<>();
        webView.setWebViewClient(new BypassSession(this) {
            @Override
            protected void start(WebView view) {
                // The script runs from start, the hook BypassSession calls, and every result goes
                // to the callback.
                view.evaluateJavascript(WebViewMethodKt.MEDIA_LINKS_SCRIPT, (ValueCallback) new WebViewValueCallback(new boolean[1], handler, MainActivityNewUi.this, videos, images, new boolean[1]));
            }
        });
        // Uri.encode escapes the link's reserved characters, so ?id=1 in the link becomes
        // %3Fid%3D1 and stays inside the url parameter.
        webView.loadUrl(Endpoints.linkSiteBase + "?url=" + Uri.encode(link));
    }

    /** The main screens' buttons that open a web page of their own: TikTok on the web, earning apps, Facebook login. */
    public static void bindWebPageButtons(Activity activity) {
        activity.findViewById(R.id.tiktokWebButton).setOnClickListener(v -> activity.startActivity(new Intent(activity, TikTokWebview.class)
                .putExtra("url", activity.getString(R.string.web_page_tiktok_web))));
        activity.findViewById(R.id.earningButton).setOnClickListener(v -> activity.startActivity(new Intent(activity, EarningAppWebviewActivity.class)
                .putExtra("url", activity.getString(R.string.web_page_earning))));
        activity.findViewById(R.id.fbLoginButton).setOnClickListener(v -> activity.startActivity(new Intent(activity, LoginWithFB.class)));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results of other requests pass through after super.
        if (requestCode != WEB_SCREEN_REQUEST && requestCode != LOGIN_REQUEST) {
            return;
        }
        // Any non-OK result, a cancelled login included, moves on to the next web screen, or to
        // the WebView method, for the current link.
        if (resultCode != RESULT_OK) {
            if (requestCode == WEB_SCREEN_REQUEST && !webScreens.isEmpty()) {
                // Only after a failed web screen with more left. onActivityResult runs on the UI
                // thread, so MainUiTask 21 runs at once, before the next screen opens.
                runOnUiThread(new MainUiTask(this, 21));
            }
            openNextWebScreen();
        } else if (requestCode == LOGIN_REQUEST) {
            // The cookie saved by the login screen goes into the shared field that every Instagram
            // request reads. The post is then fetched again with mode 1 and this activity as the
            // target.
            DownloadUtils.myInstagramTempCookies = savedInstagramCookie(this);
            progressDralogGenaratinglink.show();
            fetchMediaInfo(link, this, 1);
        } else {
            // A web screen that returned OK has started the download itself, so only the dialog is
            // left to close.
            dismissMyDialog();
        }
    }

    public void dismissMyDialog() {
        // dismiss is called only on a dialog that is showing.
        if (progressDralogGenaratinglink.isShowing()) {
            progressDralogGenaratinglink.dismiss();
        }
    }

    /** From any thread: dismisses the progress dialog and shows the generic error (MainUiTask 20). */
    public void reportFailure() {
        // runOnUiThread runs the block at once on the UI thread and posts it from any other
        // thread.
        runOnUiThread(() -> {
            dismissMyDialog();
            new MainUiTask(this, 20).run();
        });
    }

    public String getMyVideoUrlIs() {
        return myVideoUrlIs;
    }

    public void setMyVideoUrlIs(String myVideoUrlIs) {
        this.myVideoUrlIs = myVideoUrlIs;
    }

    public String getMyPhotoUrlIs() {
        return myPhotoUrlIs;
    }

    public void setMyPhotoUrlIs(String myPhotoUrlIs) {
        this.myPhotoUrlIs = myPhotoUrlIs;
    }

    public String getMyInstaUsername() {
        return myInstaUsername;
    }

    public void setMyInstaUsername(String myInstaUsername) {
        this.myInstaUsername = myInstaUsername;
    }

    /** The web screens a link goes to, in the order they are tried. */
    public static ArrayList<Class<?>> webScreensFor(String url) {
        // The first match wins: Facebook hosts are checked before tiktok and instagram, and any
        // other link gets GetLinkThroughWebView alone. Each call returns a new ArrayList because
        // openNextWebScreen removes from it; the fixed-size Arrays.asList list would throw on
        // remove.
        if (url.contains("facebook.com") || url.contains("fb.watch")) {
            return new ArrayList<>(Arrays.asList(FacebookDownloadCloudBypassWebview_method_0_new.class, FacebookDownloadCloudBypassWebview_method_1.class,
                    FacebookDownloadCloudBypassWebview_method_2.class, FacebookDownloadCloudBypassWebview_method_3.class));
        } else if (url.contains("tiktok")) {
            return new ArrayList<>(Arrays.asList(TikTokDownloadCloudBypassWebview.class, TikTokDownloadCloudBypassWebview_method_2.class,
                    TikTokDownloadCloudBypassWebview_method_3.class, TikTokDownloadCloudBypassWebview_method_4.class, TikTokDownloadCloudBypassWebview_method_5.class,
                    TikTokDownloadCloudBypassWebview_method_6.class, TikTokDownloadCloudBypassWebview_method_7.class, TikTokDownloadWebview.class));
        } else if (url.contains("instagram")) {
            return new ArrayList<>(Arrays.asList(InstagramDownloadCloudBypassWebview_method_0.class, InstagramDownloadCloudBypassWebview_method_0_new.class, WebViewDownloadTesting.class));
        }
        return new ArrayList<>(Arrays.asList(GetLinkThroughWebView.class));
    }

    /** The post's short code, e.g. "ABC" for https://www.instagram.com/p/ABC/?igsh=x. */
    public static String postCode(String url) {
        Matcher matcher = POST_CODE.matcher(url);
        // find() accepts the pattern anywhere in the link; with no match, the whole link comes
        // back.
        return matcher.find() ? matcher.group(1) : url;
    }

    /** The numeric media id a short code stands for (the code is the id in base 64). */
    public static String mediaId(String code) {
        String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_";
        // BigInteger keeps long codes exact: eleven characters carry 66 bits, more than a long
        // holds.
        BigInteger id = BigInteger.ZERO;
        for (char c : code.toCharArray()) {
            // Each character adds six bits. For "BA", B gives 1, then 1 shifted by 6 plus A=0
            // gives "64". A character outside the alphabet gives indexOf -1 and lowers that step
            // by one.
            id = id.shiftLeft(6).add(BigInteger.valueOf(alphabet.indexOf(c)));
        }
        return id.toString();
    }

    /** With the login cookie: fetches the post's media info off the main thread and hands it to InstagramMediaThread. */
    public static void fetchMediaInfo(String link, Object target, int mode) {
        // The URL is built on the calling thread; the request then runs on a new thread because
        // execute() blocks.
        String infoUrl = Endpoints.instagramApiBase + "media/" + mediaId(postCode(link)) + "/info/";
        new Thread(() -> {
            try {
                // The cookie field is read when the thread runs, which on the login path is after
                // onActivityResult has set it.
                Request request = new Request.Builder().url(infoUrl).header("Cookie", DownloadUtils.myInstagramTempCookies).build();
                // The response goes, with target and mode, to InstagramMediaThread, which is
                // started from here.
                new InstagramMediaThread(infoUrl, new OkHttpClient().newCall(request).execute(), target, mode).start();
            } catch (Exception e) {
                // A network failure shows the generic error and dismisses the dialog, as InstagramMediaThread does.
                e.printStackTrace();
                // mode 0 means the target is a DownloadMainFragment; any other mode casts it to
                // MainActivityNewUi.
                if (mode == 0) {
                    DownloadMainFragment fragment = (DownloadMainFragment) target;
                    // DownloadActionRunnable 26 runs on the UI thread of the fragment's activity.
                    fragment.getMyselectedActivity().runOnUiThread(new DownloadActionRunnable(fragment, 26));
                } else {
                    ((MainActivityNewUi) target).reportFailure();
                }
            }
        }).start();
    }

    /** The cookie the login screen saved with ModelInstagramPref. */
    public static String savedInstagramCookie(Context context) {
        // No saved login gives "", which downloadInstagram treats as having no cookies.
        String json = context.getSharedPreferences("Allvideodownloaderinstaprefs", Context.MODE_PRIVATE).getString("instadata", null);
        return json == null ? "" : new Gson().fromJson(json, ModelInstagramPref.class).getCookie();
    }

    /** The private-link prompt: its login button opens the login screen for a result. */
    public static void showLoginPrompt(MainActivityNewUi a, int cancelCode) {
        // The progress dialog is closed even when no prompt is shown.
        a.dismissMyDialog();
        // No dialog is shown on an activity that is finishing.
        if (!a.isFinishing()) {
            AppDialog alertDialog = new DialogBuilder(a).create();
            alertDialog.setTitle(a.getString(R.string.logininsta));
            alertDialog.setMessage(a.getString(R.string.urlisprivate));
            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, a.getString(R.string.logininsta),
                    (dialog, which) -> a.startActivityForResult(new Intent(a, InstagramLoginActivity.class), LOGIN_REQUEST));
            // The cancel codes used here are 8, 10 and 11; SimpleDialogClickListener opens the
            // store only for 5, so cancel just closes the dialog.
            alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, a.getString(R.string.cancel), new SimpleDialogClickListener(cancelCode));
            alertDialog.show();
        }
    }

    private static void showSomethingWrong(MainActivityNewUi a) {
        // Leaves the progress dialog as it is; reportFailure is the path that also closes it.
        DownloadUtils.showMessage(a, a.getResources().getString(R.string.somthing));
    }

    /**
     * Each uiTaskN ties a task number to one of two reactions. Tasks 4, 8 and 9 show the login
     * prompt with cancel codes 8, 11 and 10, and the other seventeen show the generic message.
     */
    public static void uiTask0(MainActivityNewUi a) { showSomethingWrong(a); }
    public static void uiTask1(MainActivityNewUi a) { showSomethingWrong(a); }
    public static void uiTask2(MainActivityNewUi a) { showSomethingWrong(a); }
    public static void uiTask3(MainActivityNewUi a) { showSomethingWrong(a); }
    public static void uiTask4(MainActivityNewUi a) { showLoginPrompt(a, 8); }
    public static void uiTask5(MainActivityNewUi a) { showSomethingWrong(a); }
    public static void uiTask6(MainActivityNewUi a) { showSomethingWrong(a); }
    public static void uiTask7(MainActivityNewUi a) { showSomethingWrong(a); }
    public static void uiTask8(MainActivityNewUi a) { showLoginPrompt(a, 11); }
    public static void uiTask9(MainActivityNewUi a) { showLoginPrompt(a, 10); }
    public static void uiTask10(MainActivityNewUi a) { showSomethingWrong(a); }
    public static void uiTask11(MainActivityNewUi a) { showSomethingWrong(a); }
    public static void uiTask12(MainActivityNewUi a) { showSomethingWrong(a); }
    public static void uiTask13(MainActivityNewUi a) { showSomethingWrong(a); }
    public static void uiTask14(MainActivityNewUi a) { showSomethingWrong(a); }
    public static void uiTask15(MainActivityNewUi a) { showSomethingWrong(a); }
    public static void uiTask16(MainActivityNewUi a) { showSomethingWrong(a); }
    public static void uiTask17(MainActivityNewUi a) { showSomethingWrong(a); }
    public static void uiTask18(MainActivityNewUi a) { showSomethingWrong(a); }
    public static void uiTask19(MainActivityNewUi a) { showSomethingWrong(a); }
}
