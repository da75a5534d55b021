package workcore;

/** Holds the dispatcher that constraint tracking runs on. */
public class TaskExecutorHolder {
    public final Object dispatcher;

    public TaskExecutorHolder(Object dispatcher) {
        this.dispatcher = dispatcher;
    }
}
