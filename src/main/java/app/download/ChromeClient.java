/*
 * Handles WebView console messages and permission requests, with the behaviour picked by the
 * integer kind given at construction. Kinds 10 and 11 log each console message and its first
 * extracted link and report the message as handled. Kind 13 logs it as an error before deferring
 * to the superclass. For permission requests, kinds 0 to 9 and 12 grant what was asked except
 * camera and microphone capture. Every other kind uses the superclass handling in both callbacks.
 */
package app.download;

import android.util.Log;
import android.webkit.ConsoleMessage;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;

import com.teltalin.allvideodownloader.utils.DownloadUtils;

import org.apache.commons.text.StringEscapeUtils;

import java.util.ArrayList;
import java.util.List;

public final class ChromeClient extends WebChromeClient {
	
	/**
	 * Set once in the constructor and switched on in both callbacks.
	 */
	public final int kind;
	
	public ChromeClient(int paramInt) {
		kind = paramInt;
	}
	
	@Override
	public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
		switch (kind) {
		
			// Any kind other than 10, 11 and 13 reaches here, including 0 to 9 and 12.
			default:
				return super.onConsoleMessage(consoleMessage);
			// Kinds 10 and 11 run the same steps and differ only in their log tags.
			case 10: {
				Log.d("chromium-A-WebView", consoleMessage.message());
				// The message is HTML-unescaped before links are extracted, so "&amp;" becomes "&"
				// in the logged link. Returning true marks the message as handled.
				List<String> links = DownloadUtils.extractLinks(StringEscapeUtils.unescapeHtml4(consoleMessage.message()));
				// A message without a link logs only the message.
				if (!links.isEmpty()) {
					Log.d("chromium-A-WebView222 ", links.get(0));
				}
				return true;
			}
			case 11: {
				Log.d("chromium-WebView", consoleMessage.message());
				List<String> links = DownloadUtils.extractLinks(StringEscapeUtils.unescapeHtml4(consoleMessage.message()));
				if (!links.isEmpty()) {
					Log.d("chromium-WebView222 ", links.get(0));
				}
				return true;
			}
			case 13: {
				// Kind 13 only logs; the returned value is whatever the superclass decides.
				Log.e("CustomClient", consoleMessage.message());
				return super.onConsoleMessage(consoleMessage);
			}
		}
	}
	
	@Override
	public void onPermissionRequest(PermissionRequest permissionRequest) {
		switch (kind) {
			
			// Kinds 10, 11, 13 and any value outside 0 to 12 leave the decision to the superclass.
			default:
				super.onPermissionRequest(permissionRequest);
				return;
			case 9:
			case 8:
			case 7:
			case 6:
			case 5:
			case 4:
			case 3:
			case 2:
			case 1:
			case 0:
			case 12: {
				// A request for video capture plus protected media ID grants only the latter; a
				// request for only camera and microphone leaves an empty array, so deny is called.
				String[] granted = nonCaptureResources(permissionRequest.getResources());
				if (granted.length == 0) {
					permissionRequest.deny();
				} else {
					permissionRequest.grant(granted);
				}
				return;
			}
		}
	}
	
	/**
	 * Keeps the requested resources in their order and keeps duplicates; a null input returns an
	 * empty array.
	 */
	private static String[] nonCaptureResources(String[] resources) {
		List<String> result = new ArrayList<>();
		if (resources != null) {
			for (String resource : resources) {
				if (!PermissionRequest.RESOURCE_VIDEO_CAPTURE.equals(resource)
						&& !PermissionRequest.RESOURCE_AUDIO_CAPTURE.equals(resource)) {
					result.add(resource);
				}
			}
		}
		return result.toArray(new String[0]);
	}
}
