package com.teltalin.allvideodownloader.models.instawithlogin;

/** One encoding of a video. */
public class VideoVersion {
    private String url;

    public String geturl() {
        return url;
    }
}
