package typefaces;

/** A pending typeface request and the callback that takes its result. */
public class TypefaceRequest {
    public final androidx.core.provider.FontsContractCompat.FontRequestCallback callback;

    public TypefaceRequest(androidx.core.provider.FontsContractCompat.FontRequestCallback callback) {
        this.callback = callback;
    }
}
