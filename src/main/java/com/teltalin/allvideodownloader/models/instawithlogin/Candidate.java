package com.teltalin.allvideodownloader.models.instawithlogin;

/** One size of an image. */
public class Candidate {
    private String url;

    public String geturl() {
        return url;
    }
}
