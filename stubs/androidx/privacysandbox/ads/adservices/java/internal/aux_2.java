package androidx.privacysandbox.ads.adservices.java.internal;

/** Stands in for a privacy-sandbox request's completer: CoYr4 sets its outcome. */
public class aux_2 {
    public Boolean outcome;

    public void CoYr4(boolean outcome) {
        this.outcome = outcome;
    }
}
