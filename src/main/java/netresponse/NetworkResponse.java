package netresponse;

/** A request's delivered result: a JSONObject, a String or a parsed object. */
public final class NetworkResponse {
    public final Object result;

    public NetworkResponse(Object result) {
        this.result = result;
    }
}
