package androidx.work.impl.constraints.controllers;

/** Stands in for WorkManager's ConstraintController (onConstraintChanged). */
public interface ConstraintController<T> {
    void onConstraintChanged(T value);
}
