/*
 * Consumes a CallableTask's result, typed as a plain Object.
 */
package app.runner;

public interface ResultConsumer extends runner.ValueConsumer<Object> {
}
