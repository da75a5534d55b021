/*
 * Static helpers that the screens share. The message methods show toasts or an OK dialog and do
 * nothing when the context is null. startDownload queues a file with the system DownloadManager
 * and then posts a toast to the main looper; downloadFile and downloadFileWithWorker only forward
 * to it. The four name helpers all delegate to createFileName. Link extraction, token decoding and
 * de-duplication need no Android state, and the public static fields are mutable values shared by
 * every caller.
 */
package com.teltalin.allvideodownloader.utils;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.Patterns;
import android.widget.Toast;

import org.apache.commons.text.StringEscapeUtils;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.regex.Matcher;

/** Shared download, naming and message helpers of the screens. */
public final class DownloadUtils {
    /**
     * Two browser user-agent strings, an Android Chrome one and an iPhone one; the array is
     * public, so its elements can be overwritten.
     */
    public static final String[] userAgents = {
            "Mozilla/5.0 (Linux; Android 13; Pixel 7) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0 Mobile Safari/537.36",
            "Mozilla/5.0 (iPhone; CPU iPhone OS 17_0 like Mac OS X) AppleWebKit/605.1.15 (KHTML, like Gecko) Mobile/15E148"
    };
    /**
     * Process-wide cookie text, empty until some caller assigns it.
     */
    public static String myInstagramTempCookies = "";
    public static boolean newUi = false;
    public static ArrayList<String> socialMediaSources = new ArrayList<>();

    /**
     * Private, so the class is used only through its static members.
     */
    private DownloadUtils() {
    }

    public static void showMessage(Context context, String message) {
        if (context != null) {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        }
    }

    public static void showToast(Context context, String message) {
        if (context != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same long toast as showMessage; there is no separate error style.
     */
    public static void showErrorMessage(Context context, String message) {
        showMessage(context, message);
    }

    public static void showAlert(Context context, String message) {
        if (context != null) {
            // A null listener on the OK button makes it only close the dialog.
            new AlertDialog.Builder(context).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
        }
    }

    /** Queues the file with the system DownloadManager, saved as Downloads/name+ext; a script result comes JSON-encoded, so its escapes are decoded and its quotes dropped. */
    public static void startDownload(Context context, String url, String name, String ext) {
        // With a null context or URL nothing is queued and no toast appears.
        if (context == null || url == null) {
            return;
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(StringEscapeUtils.unescapeJson(url).replace("\"", "")));
        request.setTitle(name + ext);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // ext is appended exactly as given, so it must carry its own dot: name "clip" with ext
        // ".mp4" is saved as clip.mp4.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, name + ext);
        ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
        // Fetch threads start downloads too, and a toast needs the main looper.
        new Handler(Looper.getMainLooper()).post(() -> showToast(context, "Download started"));
    }

    public static void downloadFile(Context context, String url, String name, String ext) {
        startDownload(context, url, name, ext);
    }

    /**
     * Same immediate enqueue as startDownload; no separate worker is involved.
     */
    public static void downloadFileWithWorker(Context context, String url, String name, String ext) {
        startDownload(context, url, name, ext);
    }

    /** The last path segment of the URL without its extension, e.g. "https://h/v/clip.mp4?x=1" gives "clip". */
    public static String createFileName(String url) {
        // The query string is not part of the path, so "?x=1" never reaches the segment.
        String segment = Uri.parse(url).getLastPathSegment();
        if (segment == null || segment.isEmpty()) {
            // A URL with no path segment is named by the current time in milliseconds.
            return String.valueOf(System.currentTimeMillis());
        }
        int dot = segment.lastIndexOf('.');
        // dot > 0 keeps names that begin with a dot: ".mp4" stays ".mp4", while "a.b.mp4" gives
        // "a.b".
        return dot > 0 ? segment.substring(0, dot) : segment;
    }

    /**
     * This helper and the three that follow all return createFileName's result unchanged.
     */
    public static String getVideoFileName(String url) {
        return createFileName(url);
    }

    public static String getImageFileName(String url) {
        return createFileName(url);
    }

    public static String fileNameFromUrl(String url) {
        return createFileName(url);
    }

    public static String nameFromUrl(String url) {
        return createFileName(url);
    }

    /** Every web address in the text, in order. */
    public static List<String> extractLinks(String text) {
        List<String> links = new ArrayList<>();
        // Patterns.WEB_URL also matches bare host names without a scheme, and such matches are
        // returned as written.
        Matcher matcher = Patterns.WEB_URL.matcher(text);
        while (matcher.find()) {
            links.add(matcher.group());
        }
        return links;
    }

    /** A download token is a JWT-style string whose payload holds "url" and "filename"; null when it can't be read. */
    public static String[] decodeToken(String token) {
        try {
            // The dot is escaped because split takes a regex.
            String[] parts = token.split("\\.");
            // A token with no dot is decoded whole; for "h.p.s" only the middle part is decoded.
            String payload = parts.length > 1 ? parts[1] : parts[0];
            // The URL-safe alphabet is used, and input without padding is accepted.
            JSONObject json = new JSONObject(new String(Base64.decode(payload, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING), "UTF-8"));
            // getString throws when either key is missing, which ends in the null below.
            return new String[]{json.getString("url"), json.getString("filename")};
        } catch (Exception e) {
            return null;
        }
    }

    public static ArrayList<String> removeDuplicates(ArrayList<String> list) {
        // A LinkedHashSet keeps the first occurrence of each item, so [a, b, a, c] becomes a new
        // list [a, b, c] and the input list is left untouched.
        return new ArrayList<>(new LinkedHashSet<>(list));
    }
}
