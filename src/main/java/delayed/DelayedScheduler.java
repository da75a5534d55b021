package delayed;

import workcore.WorkEntry;

/** Hands delayed work to the scheduler that runs it at once. */
public class DelayedScheduler {
    public static final String TAG = "DelayedWorkTracker";

    public interface Scheduler {
        void schedule(WorkEntry entry);
    }

    public final Scheduler scheduler;

    public DelayedScheduler(Scheduler scheduler) {
        this.scheduler = scheduler;
    }
}
