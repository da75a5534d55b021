package typefaces;

/** A pending typeface request and the callback that takes its result. */
public class TypefaceRequest {
    public final Object callback;

    public TypefaceRequest(Object callback) {
        this.callback = callback;
    }
}
