package app.dispatch;

/** Receives a state, a work item or an ad-services request with its owner. */
public interface Dispatcher {
    void dispatchState(app.state.StateOwner owner, DispatchState state);

    void dispatchWork(app.work.WorkOwner owner, androidx.work.COK1_2 work);

    void dispatchAdServices(com.google.gson.internal.YJN_2 value, androidx.privacysandbox.ads.adservices.java.internal.aux_2 request);
}
