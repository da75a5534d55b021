package netlisteners;

import com.libs.androidnetworking.error.ANError;

/** Receives a request's body parsed into an object, or its error. */
public interface ParsedListener<T> {
    void onResponse(T response);

    void onError(ANError anError);
}
