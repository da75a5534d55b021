package workcore;

/** Holds the dispatcher that constraint tracking runs on. */
public class TaskExecutorHolder {
    public final kotlinx.coroutines.CoroutineDispatcher dispatcher;

    public TaskExecutorHolder(kotlinx.coroutines.CoroutineDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }
}
