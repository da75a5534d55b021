package request;

/** A subtitle fetch; listener hears the result. */
public class SubtitleRequest {
    public final listener.SubtitleListener listener;

    public SubtitleRequest(listener.SubtitleListener listener) {
        this.listener = listener;
    }
}
