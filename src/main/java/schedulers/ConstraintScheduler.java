package schedulers;

import java.util.HashMap;
import java.util.Map;

/** Tracks running work that waits for constraints: the spec and its tracking job, under one key. */
public class ConstraintScheduler {
    public final androidx.work.impl.WorkManagerImpl workManager;
    public final Object lock = new Object();
    public final Map<Object, Object> trackedSpecs = new HashMap<>();
    public final Map<Object, Object> trackingJobs = new HashMap<>();
    public final Object constraintsTracker;
    public final workcore.TaskExecutorHolder executorHolder;

    public ConstraintScheduler(androidx.work.impl.WorkManagerImpl workManager, Object constraintsTracker, workcore.TaskExecutorHolder executorHolder) {
        this.workManager = workManager;
        this.constraintsTracker = constraintsTracker;
        this.executorHolder = executorHolder;
    }
}
