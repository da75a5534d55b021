package androidx.work.impl;

/** Stands in for WorkManager's StartStopToken; only the type is used. */
public class StartStopToken {
}
