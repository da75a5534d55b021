package requests;

/** A subtitle fetch that can be retried: the page url, its activity and the login callback. */
public class RetryRequest extends request.SubtitleRequest {
    public final android.app.Activity activity;
    public final String url;
    public final listeners.LoginCallback callback;

    public RetryRequest(android.app.Activity activity, String url, listeners.LoginCallback callback, listener.SubtitleListener listener) {
        super(listener);
        this.activity = activity;
        this.url = url;
        this.callback = callback;
    }
}
