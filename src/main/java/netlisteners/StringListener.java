package netlisteners;

import com.libs.androidnetworking.error.ANError;

/** Receives a request's body as text, or its error. */
public interface StringListener {
    void onResponse(String response);

    void onError(ANError anError);
}
