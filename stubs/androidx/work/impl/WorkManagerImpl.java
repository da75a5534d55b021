package androidx.work.impl;

/** Stands in for WorkManagerImpl: only its processor is used. */
public class WorkManagerImpl {
    public final Processor processor = new Processor();
}
