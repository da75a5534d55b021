/*
 * Marker type for the owner passed to Dispatcher.dispatchWork with work.
 */
package app.work;

public interface WorkOwner {
}
