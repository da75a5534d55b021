package requests;

/** A subtitle fetch that can be retried: the page url, its activity and the login callback. */
public class RetryRequest extends request.SubtitleRequest {
    public final Object activity;
    public final Object url;
    public final Object callback;

    public RetryRequest(Object activity, Object url, Object callback, Object listener) {
        super(listener);
        this.activity = activity;
        this.url = url;
        this.callback = callback;
    }
}
