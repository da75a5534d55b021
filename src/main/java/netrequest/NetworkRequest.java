/*
 * Builder-style GET: get creates the request, addHeader collects headers, then one getAs method
 * stores its listener and calls execute. A single OkHttp client and cached thread pool serve every
 * request. Which listener field is set decides how the body is converted. finish drops the
 * listeners once the outcome has been handed on.
 */
package netrequest;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.libs.androidnetworking.error.ANError;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import netlisteners.JsonListener;
import netlisteners.ParsedListener;
import netlisteners.StringListener;
import netresponse.NetworkResponse;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import runner.TaskRunnable;

/**
 * A GET request run over OkHttp on a background thread. Its result or error is delivered on the main
 * looper through runner.TaskRunnable 22 / 25 to the one listener set by getAsJSONObject, getAsString or
 * getAsObject.
 */
public class NetworkRequest {
    /**
     * Shared by all instances, so connections and threads are reused across requests.
     */
    private static final OkHttpClient client = new OkHttpClient();
    private static final ExecutorService executor = Executors.newCachedThreadPool();

    private final String url;
    /**
     * Headers go out in insertion order; adding the same name again replaces the earlier value.
     */
    private final Map<String, String> headers = new LinkedHashMap<>();
    private Class<?> type;
    public boolean delivered;
    public JsonListener jsonListener;
    public StringListener stringListener;
    public ParsedListener parsedListener;

    private NetworkRequest(String url) {
        this.url = url;
    }

    public static NetworkRequest get(String url) {
        return new NetworkRequest(url);
    }

    public NetworkRequest addHeader(String name, String value) {
        headers.put(name, value);
        return this;
    }

    public void getAsJSONObject(JsonListener listener) {
        jsonListener = listener;
        execute();
    }

    public void getAsString(StringListener listener) {
        stringListener = listener;
        execute();
    }

    /**
     * type is the class Gson builds from the body when no JSON or String listener is set.
     */
    public void getAsObject(Class<?> type, ParsedListener<?> listener) {
        this.type = type;
        parsedListener = listener;
        execute();
    }

    /** Called once the result or error has been handed on; nothing is held after it. */
    public void finish() {
        jsonListener = null;
        stringListener = null;
        parsedListener = null;
    }

    private void execute() {
        // The handler is bound to the main looper whichever thread calls execute, so results
        // always come back on the main thread.
        Handler main = new Handler(Looper.getMainLooper());
        executor.execute(() -> {
            Request.Builder builder = new Request.Builder().url(url).get();
            for (Map.Entry<String, String> header : headers.entrySet()) {
                builder.addHeader(header.getKey(), header.getValue());
            }
            // try-with-resources closes the response and its body on every path.
            try (Response response = client.newCall(builder.build()).execute()) {
                // A non-2xx answer skips the body and is reported as an error, for example "HTTP
                // 404".
                if (!response.isSuccessful()) {
                    main.post(new TaskRunnable(25, this, new ANError("HTTP " + response.code())));
                    return;
                }
                String body = response.body().string();
                // Precedence is JSON, then String, then Gson; invalid JSON throws and falls
                // through to the catch below.
                Object result = jsonListener != null ? new JSONObject(body)
                        : stringListener != null ? body : new Gson().fromJson(body, type);
                main.post(new TaskRunnable(22, new NetworkResponse(result), this));
            } catch (Exception e) {
                // Network failures and conversion failures both arrive as an ANError through the
                // same code 25.
                main.post(new TaskRunnable(25, this, new ANError(e)));
            }
        });
    }
}
