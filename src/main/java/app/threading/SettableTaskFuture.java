package app.threading;

import com.google.common.util.concurrent.AbstractFuture;

/** A future completed from outside: EJFgt sets its value, coJ its failure. */
public class SettableTaskFuture extends AbstractFuture<Object> {
    public boolean EJFgt(Object value) {
        return set(value);
    }

    public boolean coJ(Throwable failure) {
        return setException(failure);
    }
}
