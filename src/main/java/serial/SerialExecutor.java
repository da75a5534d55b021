/*
 * Runs tasks from a shared deque on a given executor, one at a time. lock guards the deque.
 */
package serial;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/** Runs queued tasks one after another on an executor. */
public class SerialExecutor {
    public final Object lock = new Object();
    public final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    public final Executor executor;

    public SerialExecutor(Executor executor) {
        this.executor = executor;
    }

    /**
     * Takes the lock itself; direct callers of scheduleNext must already hold it.
     */
    public void runNext() {
        synchronized (lock) {
            scheduleNext();
        }
    }

    public void scheduleNext() {
        Runnable next = tasks.poll();
        if (next != null) {
            // Only this one task is handed off; the next starts only after runNext is called
            // again.
            executor.execute(next);
        }
    }
}
