/*
 * WebView DownloadListener that takes no action for any download: both branches of the variant
 * switch return at once.
 */
package app.download;

import android.webkit.DownloadListener;

public final class NoOpDownloadListener implements DownloadListener {
    public final int variant;

    public NoOpDownloadListener(int variant) {
        this.variant = variant;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        // The variant is read but both paths are identical, so no value changes the outcome.
        switch (this.variant) {
            case 0:
                return;
            default:
                return;
        }
    }
}
