/*
 * Acts on one screen: kind 0 shows that screen's "press again" string as a toast, and any other
 * kind clears its backPressedOnce flag.
 */
package app.download;

import com.teltalin.allvideodownloader.R;
import com.teltalin.allvideodownloader.tiktok_methods.FacebookDownloadCloudBypassWebview_method_2;
import com.teltalin.allvideodownloader.utils.DownloadUtils;

public final class PressAgainRunnable implements Runnable {
	
	public final int kind;
	public final FacebookDownloadCloudBypassWebview_method_2 webview;
	
	public PressAgainRunnable(FacebookDownloadCloudBypassWebview_method_2 paramObject1, int paramInt) {
		kind = paramInt;
		webview = paramObject1;
	}
	
	@Override
	public final void run() {
		FacebookDownloadCloudBypassWebview_method_2 facebookDownloadCloudBypassWebview_method_2 = webview;
		// Any nonzero kind, not only 1, takes the reset path and shows no toast.
		if (kind != 0) {
			facebookDownloadCloudBypassWebview_method_2.backPressedOnce = false;
			return;
		}
		// Kind 0 leaves backPressedOnce unchanged.
		DownloadUtils.showToast(facebookDownloadCloudBypassWebview_method_2, facebookDownloadCloudBypassWebview_method_2.getString(R.string.pressagain));
	}
}
