/*
 * WebView DownloadListener that hands each download to DownloadUtils.startDownload, passing the
 * host activity, the url, a generated file name and the ".mp4" extension. The variant picks the
 * concrete activity class the host is cast to and the name prefix. The name is the prefix followed
 * by System.currentTimeMillis(). Only the url comes from the WebView callback; the user agent,
 * content disposition, MIME type and length are not passed on.
 */
package app.download;

import android.webkit.DownloadListener;

import com.teltalin.allvideodownloader.activities.TikTokDownloadWebview;
import com.teltalin.allvideodownloader.tiktok_methods.FacebookDownloadCloudBypassWebview_method_0_new;
import com.teltalin.allvideodownloader.tiktok_methods.FacebookDownloadCloudBypassWebview_method_1;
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

public final class VideoDownloadListener implements DownloadListener {
    // Selects which activity the host is and which file name prefix is used.
    public final int variant;

    /**
     * Stored as the common host type and cast in onDownloadStart, so the variant and the runtime
     * class of the host must agree.
     */
    public final WebViewHosts.WebViewHost host;

    /**
     * The host comes first and the variant second, the reverse of the field order.
     */
    public VideoDownloadListener(WebViewHosts.WebViewHost webViewHost, int variant) {
        this.variant = variant;
        this.host = webViewHost;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        // Each branch sets the name as prefix plus the current time in milliseconds, so a clock
        // reading of 123456 gives "Tiktok_video_123456", with ".mp4" passed separately. Two
        // downloads with the same prefix in the same millisecond get the same name.
        String fileName;
        WebViewHosts.WebViewHost webViewHost = this.host;
        switch (this.variant) {
            // Variant 0 casts to FacebookDownloadCloudBypassWebview_method_0_new but uses the
            // Instagram_video_ prefix; a host of any other class throws ClassCastException before
            // a download starts.
            case 0:
                FacebookDownloadCloudBypassWebview_method_0_new facebookDownloadCloudBypassWebview_method_0_new = (FacebookDownloadCloudBypassWebview_method_0_new) webViewHost;
                fileName = "Instagram_video_" + System.currentTimeMillis();
                DownloadUtils.startDownload(facebookDownloadCloudBypassWebview_method_0_new, url, fileName, ".mp4");
                break;
            // Variants 1 and 2 use the Facebook_video_ prefix and differ only in the activity
            // class they cast to.
            case 1:
                FacebookDownloadCloudBypassWebview_method_1 facebookDownloadCloudBypassWebview_method_1 = (FacebookDownloadCloudBypassWebview_method_1) webViewHost;
                fileName = "Facebook_video_" + System.currentTimeMillis();
                DownloadUtils.startDownload(facebookDownloadCloudBypassWebview_method_1, url, fileName, ".mp4");
                break;
            case 2:
                FacebookDownloadCloudBypassWebview_method_3 facebookDownloadCloudBypassWebview_method_3 = (FacebookDownloadCloudBypassWebview_method_3) webViewHost;
                fileName = "Facebook_video_" + System.currentTimeMillis();
                DownloadUtils.startDownload(facebookDownloadCloudBypassWebview_method_3, url, fileName, ".mp4");
                break;
            // Variants 3 and 4 use the Instagram_video_ prefix, for the two Instagram activity
            // classes.
            case 3:
                InstagramDownloadCloudBypassWebview_method_0 instagramDownloadCloudBypassWebview_method_0 = (InstagramDownloadCloudBypassWebview_method_0) webViewHost;
                fileName = "Instagram_video_" + System.currentTimeMillis();
                DownloadUtils.startDownload(instagramDownloadCloudBypassWebview_method_0, url, fileName, ".mp4");
                break;
            case 4:
                InstagramDownloadCloudBypassWebview_method_0_new instagramDownloadCloudBypassWebview_method_0_new = (InstagramDownloadCloudBypassWebview_method_0_new) webViewHost;
                fileName = "Instagram_video_" + System.currentTimeMillis();
                DownloadUtils.startDownload(instagramDownloadCloudBypassWebview_method_0_new, url, fileName, ".mp4");
                break;
            // Variants 5 through 11 all use the Tiktok_video_ prefix, one TikTok activity class
            // per variant.
            case 5:
                TikTokDownloadCloudBypassWebview tikTokDownloadCloudBypassWebview = (TikTokDownloadCloudBypassWebview) webViewHost;
                fileName = "Tiktok_video_" + System.currentTimeMillis();
                DownloadUtils.startDownload(tikTokDownloadCloudBypassWebview, url, fileName, ".mp4");
                break;
            case 6:
                TikTokDownloadCloudBypassWebview_method_2 tikTokDownloadCloudBypassWebview_method_2 = (TikTokDownloadCloudBypassWebview_method_2) webViewHost;
                fileName = "Tiktok_video_" + System.currentTimeMillis();
                DownloadUtils.startDownload(tikTokDownloadCloudBypassWebview_method_2, url, fileName, ".mp4");
                break;
            case 7:
                TikTokDownloadCloudBypassWebview_method_3 tikTokDownloadCloudBypassWebview_method_3 = (TikTokDownloadCloudBypassWebview_method_3) webViewHost;
                fileName = "Tiktok_video_" + System.currentTimeMillis();
                DownloadUtils.startDownload(tikTokDownloadCloudBypassWebview_method_3, url, fileName, ".mp4");
                break;
            case 8:
                TikTokDownloadCloudBypassWebview_method_4 tikTokDownloadCloudBypassWebview_method_4 = (TikTokDownloadCloudBypassWebview_method_4) webViewHost;
                fileName = "Tiktok_video_" + System.currentTimeMillis();
                DownloadUtils.startDownload(tikTokDownloadCloudBypassWebview_method_4, url, fileName, ".mp4");
                break;
            case 9:
                TikTokDownloadCloudBypassWebview_method_5 tikTokDownloadCloudBypassWebview_method_5 = (TikTokDownloadCloudBypassWebview_method_5) webViewHost;
                fileName = "Tiktok_video_" + System.currentTimeMillis();
                DownloadUtils.startDownload(tikTokDownloadCloudBypassWebview_method_5, url, fileName, ".mp4");
                break;
            case 10:
                TikTokDownloadCloudBypassWebview_method_6 tikTokDownloadCloudBypassWebview_method_6 = (TikTokDownloadCloudBypassWebview_method_6) webViewHost;
                fileName = "Tiktok_video_" + System.currentTimeMillis();
                DownloadUtils.startDownload(tikTokDownloadCloudBypassWebview_method_6, url, fileName, ".mp4");
                break;
            case 11:
                TikTokDownloadCloudBypassWebview_method_7 tikTokDownloadCloudBypassWebview_method_7 = (TikTokDownloadCloudBypassWebview_method_7) webViewHost;
                fileName = "Tiktok_video_" + System.currentTimeMillis();
                DownloadUtils.startDownload(tikTokDownloadCloudBypassWebview_method_7, url, fileName, ".mp4");
                break;
            // Variant 12 casts to WebViewDownloadTesting and still uses the Tiktok_video_ prefix.
            case 12:
                WebViewDownloadTesting webViewDownloadTesting = (WebViewDownloadTesting) webViewHost;
                fileName = "Tiktok_video_" + System.currentTimeMillis();
                DownloadUtils.startDownload(webViewDownloadTesting, url, fileName, ".mp4");
                break;
            // Any variant above 12, or a negative one, expects a TikTokDownloadWebview host, so an
            // unlisted number with another host class throws ClassCastException.
            default:
                TikTokDownloadWebview tikTokDownloadWebview = (TikTokDownloadWebview) webViewHost;
                fileName = "Tiktok_video_" + System.currentTimeMillis();
                DownloadUtils.startDownload(tikTokDownloadWebview, url, fileName, ".mp4");
                break;
        }
    }
}
