/*
 * Bundles five login strings fixed once in the constructor; only the cookie has a getter, so other
 * code reaches the rest only by serializing the whole object.
 */
package com.teltalin.allvideodownloader.models.instawithlogin;

/** The Instagram login the login screen saves (as JSON, key "instadata"). */
public class ModelInstagramPref {
    private final String sessionId;
    private final String userId;
    private final String cookie;
    private final String csrfToken;
    /**
     * A String rather than a boolean, so whatever text the caller passes is kept as is.
     */
    private final String loggedIn;

    public ModelInstagramPref(String sessionId, String userId, String cookie, String csrfToken, String loggedIn) {
        this.sessionId = sessionId;
        this.userId = userId;
        this.cookie = cookie;
        this.csrfToken = csrfToken;
        this.loggedIn = loggedIn;
    }

    public String getCookie() {
        return cookie;
    }
}
