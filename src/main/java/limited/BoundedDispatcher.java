package limited;

import java.util.concurrent.ConcurrentLinkedQueue;

/** A dispatcher view of limited parallelism: its task queue and the dispatcher its worker goes back to. */
public class BoundedDispatcher {
    public interface Target {
        void dispatchTask(BoundedDispatcher from, Runnable worker);
    }

    public final ConcurrentLinkedQueue<Runnable> queue = new ConcurrentLinkedQueue<>();
    public final Target dispatcher;

    public BoundedDispatcher(Target dispatcher) {
        this.dispatcher = dispatcher;
    }

    public Runnable nextTask() {
        return queue.poll();
    }
}
