package app.runner;

import java.util.concurrent.Callable;

/** Work whose result goes to a ResultConsumer on a handler's thread. */
public interface CallableTask extends Callable<Object> {
}
