package com.libs.androidnetworking.error;

/**
 * Stand-in for the networking library's request error (not served by any registry): the error a request
 * delivers to its listener, with the HTTP status and body when the server answered.
 */
public class ANError extends Exception {
    private int errorCode;
    private String errorBody;

    public ANError(String message) {
        super(message);
    }

    public ANError(Throwable cause) {
        super(cause);
    }

    public ANError(int errorCode, String errorBody) {
        super("HTTP " + errorCode);
        this.errorCode = errorCode;
        this.errorBody = errorBody;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorBody() {
        return errorBody;
    }
}
