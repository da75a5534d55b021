/*
 * Dispatches clicks for many screens through one listener: kind picks a branch in onClick, and
 * target is cast to the type that branch expects, so a mismatched pair throws ClassCastException
 * only when clicked. Kinds 0 to 9 and 17 open a web address in the TikTok app package and show a
 * message if no activity can take it. Other branches show a dialog, hand the click to a screen's
 * own handler, close a screen, start a .mp4 download with a time-stamped name, or clear or mask an
 * input field. Any kind above 21 or below 0 treats target as a TikTokWebview.
 */
package app.download;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import com.teltalin.allvideodownloader.R;
import com.teltalin.allvideodownloader.activities.AllSupportedApps;
import com.teltalin.allvideodownloader.activities.BulkDownloaderProfileActivity;
import com.teltalin.allvideodownloader.activities.SimpleDialogClickListener;
import com.teltalin.allvideodownloader.activities.FullImageActivity;
import com.teltalin.allvideodownloader.activities.FullViewArrayActivity;
import com.teltalin.allvideodownloader.activities.InstagramBulkDownloaderSearch;
import com.teltalin.allvideodownloader.activities.SubscriptionActivity;
import com.teltalin.allvideodownloader.activities.TikTokDownloadWebview;
import com.teltalin.allvideodownloader.extraFeatures.TikTokWebview;
import com.teltalin.allvideodownloader.tiktok_methods.FacebookDownloadCloudBypassWebview_method_0_new;
import com.teltalin.allvideodownloader.tiktok_methods.FacebookDownloadCloudBypassWebview_method_2;
import com.teltalin.allvideodownloader.tiktok_methods.InstagramDownloadCloudBypassWebview_method_0;
import com.teltalin.allvideodownloader.tiktok_methods.InstagramDownloadCloudBypassWebview_method_0_new;
import com.teltalin.allvideodownloader.tiktok_methods.TikTokDownloadCloudBypassWebview_method_2;
import com.teltalin.allvideodownloader.tiktok_methods.TikTokDownloadCloudBypassWebview_method_3;
import com.teltalin.allvideodownloader.tiktok_methods.TikTokDownloadCloudBypassWebview_method_4;
import com.teltalin.allvideodownloader.tiktok_methods.TikTokDownloadCloudBypassWebview_method_5;
import com.teltalin.allvideodownloader.tiktok_methods.TikTokDownloadCloudBypassWebview_method_6;
import com.teltalin.allvideodownloader.tiktok_methods.TikTokDownloadCloudBypassWebview_method_7;
import com.teltalin.allvideodownloader.utils.DownloadUtils;

import app.runner.DialogBuilder;

import app.dialog.DialogParams;

import downloads.DownloadRequest;

import textfield.ActionHolder;
import textfield.PasswordFieldHolder;
import textfield.TextFieldHolder;

public final class ClickListener implements View.OnClickListener {
	
	/**
	 * Selects the onClick branch; it must agree with the runtime type of target for that branch's
	 * cast.
	 */
	public final int kind;
	/**
	 * The object the chosen branch acts on, kept for the listener's whole life.
	 */
	public final Object target;
	
	/**
	 * Arguments come target first, then kind.
	 */
	public ClickListener(Object paramObject, int paramInt) {
		kind = paramInt;
		target = paramObject;
	}
	
	// Runs the click action selected by kind on the object it was created for.
	@Override
	public final void onClick(final View view) {
		switch (kind) {
			
			case 0: {
				FacebookDownloadCloudBypassWebview_method_0_new activity = (FacebookDownloadCloudBypassWebview_method_0_new) target;
				try {
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri.parse("https://www.tiktok.com/"));
					// Naming the package limits the view intent to that one app, so when it is
					// absent startActivity throws ActivityNotFoundException rather than opening a
					// browser, and the catch turns that into a message.
					intent.setPackage("com.zhiliaoapp.musically");
					activity.startActivity(intent);
				} catch (ActivityNotFoundException e) {
					DownloadUtils.showMessage(activity, "TikTok not Installed");
				}
				return;
			}
			case 1: {
				
				FacebookDownloadCloudBypassWebview_method_2 activity = (FacebookDownloadCloudBypassWebview_method_2) target;
				Intent intent2;
				try {
					intent2 = new Intent(Intent.ACTION_VIEW);
					// This kind differs from kind 0 in the address it opens; the package and the
					// missing-app message stay the same.
					intent2.setData(Uri.parse("https://www.getfvid.com/"));
					intent2.setPackage("com.zhiliaoapp.musically");
					activity.startActivity(intent2);
				} catch (android.content.ActivityNotFoundException e) {
					DownloadUtils.showMessage(activity, "Tiktok not Installed");
				}
				return;
			}
			// Kinds 2 to 9 and 17 repeat the kind 0 launch; only the cast type and the message
			// wording change.
			case 2: {
				InstagramDownloadCloudBypassWebview_method_0 instagramDownloadCloudBypassWebview_method_0 = (InstagramDownloadCloudBypassWebview_method_0) target;
				try {
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri.parse("https://www.tiktok.com/"));
					intent.setPackage("com.zhiliaoapp.musically");
					instagramDownloadCloudBypassWebview_method_0.startActivity(intent);
				} catch (ActivityNotFoundException e) {
					DownloadUtils.showMessage(instagramDownloadCloudBypassWebview_method_0, "TikTok not Installed");
				}
				return;
			}
			case 3: {
				InstagramDownloadCloudBypassWebview_method_0_new activity = (InstagramDownloadCloudBypassWebview_method_0_new) target;
				try {
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri.parse("https://www.tiktok.com/"));
					intent.setPackage("com.zhiliaoapp.musically");
					activity.startActivity(intent);
				} catch (ActivityNotFoundException e) {
					DownloadUtils.showMessage(activity, "TikTok not Installed");
				}
				return;
			}
			case 4: {
				TikTokDownloadCloudBypassWebview_method_2 activity = (TikTokDownloadCloudBypassWebview_method_2) target;
				Intent intent3;
				try {
					intent3 = new Intent(Intent.ACTION_VIEW);
					intent3.setData(Uri.parse("https://www.tiktok.com/"));
					intent3.setPackage("com.zhiliaoapp.musically");
					activity.startActivity(intent3);
				} catch (android.content.ActivityNotFoundException e) {
					DownloadUtils.showMessage(activity, "Tiktok not Installed");
				}
				return;
			}
			case 5: {
				TikTokDownloadCloudBypassWebview_method_3 activity = (TikTokDownloadCloudBypassWebview_method_3) target;
				Intent intent4;
				try {
					intent4 = new Intent(Intent.ACTION_VIEW);
					intent4.setData(Uri.parse("https://www.tiktok.com/"));
					intent4.setPackage("com.zhiliaoapp.musically");
					activity.startActivity(intent4);
				} catch (android.content.ActivityNotFoundException e) {
					DownloadUtils.showMessage(activity, "Tiktok not Installed");
				}
				return;
			}

			case 6: {
				TikTokDownloadCloudBypassWebview_method_4 tiktokDownloadCloudBypassWebview_method_4 = (TikTokDownloadCloudBypassWebview_method_4) target;
				Intent intent5;
				try {
					intent5 = new Intent(Intent.ACTION_VIEW);
					intent5.setData(Uri.parse("https://www.tiktok.com/"));
					intent5.setPackage("com.zhiliaoapp.musically");
					tiktokDownloadCloudBypassWebview_method_4.startActivity(intent5);
				} catch (android.content.ActivityNotFoundException e) {
					DownloadUtils.showMessage(tiktokDownloadCloudBypassWebview_method_4, "Tiktok not Installed");
				}
				return;
			}
			case 7: {
				TikTokDownloadCloudBypassWebview_method_5 tiktokDownloadCloudBypassWebview_method_5 = (TikTokDownloadCloudBypassWebview_method_5) target;
				try {
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri.parse("https://www.tiktok.com/"));
					intent.setPackage("com.zhiliaoapp.musically");
					tiktokDownloadCloudBypassWebview_method_5.startActivity(intent);
				} catch (ActivityNotFoundException e) {
					DownloadUtils.showMessage(tiktokDownloadCloudBypassWebview_method_5, "TikTok not installed");
				}
				return;
			}
			case 8: {
				TikTokDownloadCloudBypassWebview_method_6 activity = (TikTokDownloadCloudBypassWebview_method_6) target;
				Intent intent;
				try {
					intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri.parse("https://www.tiktok.com/"));
					intent.setPackage("com.zhiliaoapp.musically");
					activity.startActivity(intent);
				} catch (android.content.ActivityNotFoundException e) {
					DownloadUtils.showMessage(activity, "Tiktok not Installed");
				}
				return;
			}
			case 9: {
				TikTokDownloadCloudBypassWebview_method_7 activity = (TikTokDownloadCloudBypassWebview_method_7) target;
				Intent intent;
				try {
					intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri.parse("https://www.tiktok.com/"));
					intent.setPackage("com.zhiliaoapp.musically");
					activity.startActivity(intent);
				} catch (android.content.ActivityNotFoundException e) {
					DownloadUtils.showMessage(activity, "Tiktok not Installed");
				}
				return;

			}

			case 10:
				((com.google.android.material.datepicker.COR_2) target).YJMde();
				throw null;
			case 11: {
				AllSupportedApps allSupportedApps = (AllSupportedApps) target;
				try {
					// No dialog is built for a finishing activity; any exception while building or
					// showing it is printed and the click simply ends.
					if (!allSupportedApps.isFinishing()) {
						DialogBuilder builder = new DialogBuilder(allSupportedApps);
						// The cast assumes the builder's params field holds a DialogParams; the
						// title and message are set through it before show.
						DialogParams params = (DialogParams) builder.params;
						
						params.title = "All Supported List";
						params.message = allSupportedApps.getSupportedAppsText();
						// Listener kind 0 handles the cancel button, and the dialog is given no
						// positive button.
						SimpleDialogClickListener cancelListener = new SimpleDialogClickListener(0);
						
						builder.setNegativeButton(allSupportedApps.getString(R.string.cancel), cancelListener);
						builder.show();
						
						}
				} catch (Exception e5) {
					e5.printStackTrace();
				}
				return;
			}
			case 12: {
				BulkDownloaderProfileActivity bulkDownloaderProfileActivity20 = (BulkDownloaderProfileActivity) target;
				// The clicked view is passed along so the activity's static handler sees which
				// view was tapped.
				BulkDownloaderProfileActivity.handleViewClick(bulkDownloaderProfileActivity20, view);
				return;
			}
			case 13:
				((FullImageActivity) target).onBackPressed();
				return;
			case 14:
				((FullViewArrayActivity) target).onBackPressed();
				return;
			case 15: {
				InstagramBulkDownloaderSearch activity9 = (InstagramBulkDownloaderSearch) target;
				InstagramBulkDownloaderSearch.handleViewClick(activity9, view);
				return;
			}
			case 16: {
				SubscriptionActivity activity10 = (SubscriptionActivity) target;
				// An empty intent goes back as the result data.
				Intent intent6 = new Intent();
				// setResult has to run before finish for the caller to receive it.
				activity10.setResult(Activity.RESULT_CANCELED, intent6);
				activity10.finish();
				return;
			}
			case 17: {
				TikTokDownloadWebview activity12 = (TikTokDownloadWebview) target;
				try {
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri.parse("https://www.tiktok.com/"));
					intent.setPackage("com.zhiliaoapp.musically");
					activity12.startActivity(intent);
				} catch (ActivityNotFoundException e) {
					DownloadUtils.showMessage(activity12, "Tiktok not Installed");
				}
				return;
			}
			case 18: {
				DownloadRequest request = (DownloadRequest) target;
				StringBuilder stringBuilder = new StringBuilder();
				stringBuilder.append(request.title);
				stringBuilder.append("_");
				// A title "clip" gives a name like "clip_" followed by the current milliseconds; a
				// null title gives "null_" plus the millis, and the extension is passed
				// separately.
				String fileName = stringBuilder.toString() + System.currentTimeMillis();
				DownloadUtils.downloadFile(request.context, request.url, fileName, ".mp4");
				return;
			}
			case 19: {
				TextFieldHolder holder = (TextFieldHolder) target;
				EditText editText = holder.editText;
				// With no editText nothing is cleared and the icon state is not refreshed.
				if (editText != null) {
					Editable text = editText.getText();
					if (text != null) {
						text.clear();
					}
					// The refresh runs after the clear so it sees the emptied text.
					holder.refreshIconState();
				}
				return;
			}
			case 20:
				((ActionHolder) target).onIconClicked();
				return;
			case 21: {
				PasswordFieldHolder watch2 = (PasswordFieldHolder) target;
				if (watch2.editText == null) {
					return;
				}
				// The selection end is read before the toggle and put back afterwards; a negative
				// value is not restored.
				int selectionEnd = watch2.editText.getSelectionEnd();
				// Text masked by a PasswordTransformationMethod becomes plain; any other method,
				// including none, becomes masked.
				if (watch2.editText != null && watch2.editText.getTransformationMethod() instanceof PasswordTransformationMethod) {
					watch2.editText.setTransformationMethod(null);
				} else {
					watch2.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
				}
				if (selectionEnd >= 0) {
					watch2.editText.setSelection(selectionEnd);
				}
				watch2.refreshIconState();
				return;
			}
			default:
				TikTokWebview tiktokWebview = (TikTokWebview) target;
				if (tiktokWebview.videoUrl != null && !tiktokWebview.videoUrl.equals("") && tiktokWebview.videoUrl.contains("http")) {
					String str = "TikTokWeb_" + System.currentTimeMillis();
					DownloadUtils.downloadFile(tiktokWebview, tiktokWebview.videoUrl, str, ".mp4");
				}
				return;
		}
	}
}
