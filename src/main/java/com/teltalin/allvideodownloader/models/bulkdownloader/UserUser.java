/*
 * Holds one searched user's string id pk, username and verified flag, each returned by its getter
 * exactly as stored.
 */
package com.teltalin.allvideodownloader.models.bulkdownloader;

/** A user found by the search (users[i].user). */
public class UserUser {
    private String pk;
    private String username;
    private boolean is_verified;

    public String getPk() {
        return pk;
    }

    public String getUsername() {
        return username;
    }

    public boolean getIs_verified() {
        return is_verified;
    }
}
