package androidx.work.impl;

/** Stands in for WorkManagerImpl: only its processor is used. */
public class NJT_2 {
    public final YJN_2 YJN = new YJN_2();
}
