package androidx.work.impl;

/** Stands in for WorkManager's WorkerWrapper: the running work's spec. */
public class cOB1 {
    public final workcore.WorkEntry aux;

    public cOB1(workcore.WorkEntry spec) {
        this.aux = spec;
    }
}
