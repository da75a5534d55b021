package androidx.work.impl;

/** Stands in for WorkManager's ExecutionListener (onExecuted). */
public interface Ahx_2 {
    void ahx(app.workrun.WorkId id, boolean needsReschedule);
}
