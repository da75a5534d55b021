/*
 * Holds a status string and a list of reels, each reel a list of ModelInstaWithLogin.Item, so
 * story entries are read with the same getters as post items.
 */
package com.teltalin.allvideodownloader.models.storymodels;

import com.google.gson.annotations.SerializedName;
import com.teltalin.allvideodownloader.models.instawithlogin.ModelInstaWithLogin;

import java.util.ArrayList;

/** A user's stories: reels_media[0].items. */
public class ReelsMedia {
    /**
     * Kept as text, exactly as received.
     */
    private String status;
    @SerializedName("reels_media")
    private ArrayList<Reel> reelsMedia;

    public String getStatus() {
        return status;
    }

    public ArrayList<Reel> getReelsMedia() {
        return reelsMedia;
    }

    public static class Reel {
        private ArrayList<ModelInstaWithLogin.Item> items;

        public ArrayList<ModelInstaWithLogin.Item> getItems() {
            return items;
        }
    }
}
