package com.teltalin.allvideodownloader.models.adminpanel;

/** One supported site; status 1 switches it on. */
public class SocialMedia {
    private String source;
    private int status;

    public String getSource() {
        return source;
    }

    public int getStatus() {
        return status;
    }
}
