/*
 * Acts on one screen: kind 0 shows that screen's "press again" string as a toast, and any other
 * kind clears its backPressedOnce flag.
 */
package app.download;

import com.teltalin.allvideodownloader.R;
import com.teltalin.allvideodownloader.tiktok_methods.FacebookDownloadCloudBypassWebview_method_3;
import com.teltalin.allvideodownloader.utils.DownloadUtils;

public final class ExitPromptRunnable implements Runnable {
	
	public final int kind;
	public final FacebookDownloadCloudBypassWebview_method_3 webview;
	
	public ExitPromptRunnable(FacebookDownloadCloudBypassWebview_method_3 paramObject1, int paramInt) {
		kind = paramInt;
		webview = paramObject1;
	}
	
	@Override
	public final void run() {
		FacebookDownloadCloudBypassWebview_method_3 facebookDownloadCloudBypassWebview_method_3 = webview;
		// Any nonzero kind, not only 1, takes the reset path and shows no toast.
		if (kind != 0) {
			facebookDownloadCloudBypassWebview_method_3.backPressedOnce = false;
			return;
		}
		// Kind 0 leaves backPressedOnce unchanged.
		DownloadUtils.showToast(facebookDownloadCloudBypassWebview_method_3, facebookDownloadCloudBypassWebview_method_3.getString(R.string.pressagain));
	}
}
