/*
 * Single-method callback, told which URL a login page was opened with.
 */
package listeners;

public interface LoginCallback {
    void onLaunched(String url);
}
