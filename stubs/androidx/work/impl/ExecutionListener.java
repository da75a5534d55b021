package androidx.work.impl;

/** Stands in for WorkManager's ExecutionListener (onExecuted). */
public interface ExecutionListener {
    void onExecuted(app.workrun.WorkId id, boolean needsReschedule);
}
