package androidx.work.impl.constraints;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

/** Stands in for WorkManager's constraint listening; the stand-in tracks nothing and gives the tracking job. */
public final class WorkConstraintsTrackerKt {
    public static Job listen(Object tracker, workcore.WorkEntry spec, CoroutineDispatcher dispatcher, Object listener) {
        return JobKt.Job(null);
    }
}
