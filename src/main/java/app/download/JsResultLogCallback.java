/*
 * Receives a value from a WebView callback and prints it: kind 1 writes it to standard output
 * after "myvall=", and kind 0 and every other kind send it to LogHelper.logError under fixed
 * labels.
 */
package app.download;

import android.webkit.ValueCallback;

import logging.LogHelper;

public final class JsResultLogCallback implements ValueCallback {
	
	public final int kind;
	
	public JsResultLogCallback(int paramInt) {
		kind = paramInt;
	}
	
	@Override
	public final void onReceiveValue(Object paramObject) {
		// A non-String value throws ClassCastException here; null passes and prints as "null"
		// under kind 1.
		String str = (String) paramObject;
		switch (kind) {
		
			case 0:
				LogHelper.logError("JS executed: ", str, "TikTokWebview");
				return;
			case 1:
				StringBuilder stringBuilder = new StringBuilder();
				stringBuilder.append("myvall=");
				stringBuilder.append(str);
				System.out.println(stringBuilder.toString());
				return;
			default:
				LogHelper.logError("binding.progressBar reciveing data3 ", str, "workkkk0");
				return;
			}
	}
}
