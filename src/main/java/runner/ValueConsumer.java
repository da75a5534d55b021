/*
 * Generic callback interface that receives one value of type T.
 */
package runner;

public interface ValueConsumer<T> {
    void accept(T value);
}
