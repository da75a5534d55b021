package request;

/** A subtitle fetch; listener (a SubtitleListener) hears the result. */
public class SubtitleRequest {
    public final Object listener;

    public SubtitleRequest(Object listener) {
        this.listener = listener;
    }
}
