/*
 * Receives a ValueProvider, as SingleUseProvider's pending handler does.
 */
package app.inject;

public interface ProviderHandler {
    void handle(ValueProvider provider);
}
