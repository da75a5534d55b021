package androidx.privacysandbox.ads.adservices.java.internal;

/** Stands in for a privacy-sandbox request's completer: CoYr4 sets its outcome. */
public class aux_2 {
    public final Object owner;
    public final int kind;
    public Boolean outcome;

    public aux_2(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    public void CoYr4(boolean outcome) {
        this.outcome = outcome;
    }
}
