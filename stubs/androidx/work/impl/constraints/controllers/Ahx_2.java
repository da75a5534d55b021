package androidx.work.impl.constraints.controllers;

/** Stands in for WorkManager's ConstraintListener (onConstraintChanged). */
public interface Ahx_2<T> {
    void aux(T value);
}
