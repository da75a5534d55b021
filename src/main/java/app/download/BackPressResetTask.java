/*
 * Runnable that performs one deferred action on a single activity, picked by a fixed variant. It
 * either shows a localized string through DownloadUtils.showMessage or writes the activity's
 * backPressedOnce field. All state it touches belongs to the activity passed in at construction.
 */
package app.download;

import com.teltalin.allvideodownloader.R;
import com.teltalin.allvideodownloader.tiktok_methods.FacebookDownloadCloudBypassWebview_method_1;
import com.teltalin.allvideodownloader.utils.DownloadUtils;

public final class BackPressResetTask implements Runnable {
    // 0 shows the "press again" message, any other value clears the back-press flag.
    public final int variant;

    public final FacebookDownloadCloudBypassWebview_method_1 activity;

    /**
     * The activity comes first and the variant second, the reverse of the field order.
     */
    public BackPressResetTask(FacebookDownloadCloudBypassWebview_method_1 facebookDownloadCloudBypassWebview_method_1, int variant) {
        this.variant = variant;
        this.activity = facebookDownloadCloudBypassWebview_method_1;
    }

    @Override
    public final void run() {
        FacebookDownloadCloudBypassWebview_method_1 facebookDownloadCloudBypassWebview_method_1 = this.activity;
        switch (this.variant) {
            case 0:
                // getString resolves the press-again resource through the activity itself, so the
                // text follows that activity's locale and configuration.
                DownloadUtils.showMessage(facebookDownloadCloudBypassWebview_method_1, facebookDownloadCloudBypassWebview_method_1.getString(R.string.pressagain));
                return;
            default:
                // This writes the activity's public field directly and nothing else in this class
                // reads it, so every effect of the reset comes from how the activity uses the
                // flag.
                facebookDownloadCloudBypassWebview_method_1.backPressedOnce = false;
                return;
        }
    }
}
