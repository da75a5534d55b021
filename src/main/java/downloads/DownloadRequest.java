/*
 * An immutable holder of one download's context, title and URL, each set once in the constructor.
 */
package downloads;

import android.content.Context;

/** One item to download as title_<time>.mp4 (ClickListener 18). */
public class DownloadRequest {
    public final Context context;
    public final String title;
    public final String url;

    public DownloadRequest(Context context, String title, String url) {
        this.context = context;
        this.title = title;
        this.url = url;
    }
}
