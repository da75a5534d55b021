package lookup;

/** A found class and the lookup kind that found it. */
public class LookupResult {
    public final Object found;
    public final int kind;

    public LookupResult(Object found, int kind) {
        this.found = found;
        this.kind = kind;
    }
}
