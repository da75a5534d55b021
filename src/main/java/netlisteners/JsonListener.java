package netlisteners;

import com.libs.androidnetworking.error.ANError;

import org.json.JSONObject;

/** Receives a request's JSON object, or its error. */
public interface JsonListener {
    void onResponse(JSONObject response);

    void onError(ANError anError);
}
