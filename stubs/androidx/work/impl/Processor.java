package androidx.work.impl;

import java.util.ArrayList;
import java.util.HashMap;

/** Stands in for WorkManager's Processor: its lock, its execution listeners and the running work by id. */
public class Processor {
    public final Object lock = new Object();
    public final ArrayList<ExecutionListener> outerListeners = new ArrayList<>();
    public final HashMap<String, WorkerWrapper> running = new HashMap<>();

    public WorkerWrapper getWorkerWrapperUnsafe(String workId) {
        return running.get(workId);
    }
}
