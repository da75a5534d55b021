package com.libs.androidnetworking.error;

/**
 * Stand-in for the networking library's request error (not served by any registry): the error a request
 * delivers to its listener, with the HTTP status in its message when the server answered.
 */
public class ANError extends Exception {
    public ANError(String message) {
        super(message);
    }

    public ANError(Throwable cause) {
        super(cause);
    }
}
