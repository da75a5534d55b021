package androidx.work.impl;

/** Stands in for WorkManager's WorkerWrapper: the running work's spec. */
public class WorkerWrapper {
    public final workcore.WorkEntry workSpec;

    public WorkerWrapper(workcore.WorkEntry spec) {
        this.workSpec = spec;
    }
}
