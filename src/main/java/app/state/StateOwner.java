/*
 * Marker type for the owner passed to Dispatcher.dispatchState with a state.
 */
package app.state;

public interface StateOwner {
}
