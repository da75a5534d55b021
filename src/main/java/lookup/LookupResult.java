package lookup;

/** A class a lookup found. */
public class LookupResult {
    public final Object found;

    public LookupResult(Object found, int kind) {
        this.found = found;
    }
}
