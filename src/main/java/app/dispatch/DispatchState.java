/*
 * Marker type for the state that Dispatcher.dispatchState receives.
 */
package app.dispatch;

public interface DispatchState {
}
