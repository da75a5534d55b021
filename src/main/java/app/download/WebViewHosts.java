package app.download;

/** Holds the marker type of the screens whose WebView downloads go through VideoDownloadListener. */
public final class WebViewHosts {
    private WebViewHosts() {
    }

    public interface WebViewHost {
    }
}
