/*
 * Generic supplier interface whose get yields a value of type T.
 */
package providers;

public interface ValueProvider<T> {
    T get();
}
