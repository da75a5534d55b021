/*
 * Supplies a value on demand, and the value may be null.
 */
package app.inject;

public interface ValueProvider {
    Object get();
}
