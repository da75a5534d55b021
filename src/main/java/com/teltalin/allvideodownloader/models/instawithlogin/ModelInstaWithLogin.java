/*
 * Models a media-info answer as a list of items; each item carries a media type, an owner, and
 * fields for carousel children, video versions and image candidates. Item is recursive, so a
 * carousel child is read with the same getters as the top item, and ReelsMedia reuses Item for
 * story entries. The SerializedName annotations map the snake_case keys onto the camelCase fields.
 */
package com.teltalin.allvideodownloader.models.instawithlogin;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/** The media-info answer for a post (also the shape of a story item). */
public class ModelInstaWithLogin {
    private ArrayList<Item> items;

    public ArrayList<Item> getItems() {
        return items;
    }

    public static class Item {
        @SerializedName("media_type")
        private int mediaType;
        private User user;
        /**
         * Holds Items of this same class, so nesting can repeat; a field the answer lacks stays
         * null.
         */
        @SerializedName("carousel_media")
        private ArrayList<Item> carouselMedia;
        @SerializedName("video_versions")
        private ArrayList<VideoVersion> videoVersions;
        @SerializedName("image_versions2")
        private ImageVersions2 imageVersions2;

        public int getMediaType() {
            return mediaType;
        }

        public User getUser() {
            return user;
        }

        public ArrayList<Item> getCarouselMedia() {
            return carouselMedia;
        }

        public ArrayList<VideoVersion> getVideoVersions() {
            return videoVersions;
        }

        public ImageVersions2 getImageVersions2() {
            return imageVersions2;
        }
    }

    public static class User {
        private String username;

        public String getUsername() {
            return username;
        }
    }

    public static class ImageVersions2 {
        /**
         * The getter hands back this list as read, with no sorting or filtering.
         */
        private ArrayList<Candidate> candidates;

        public ArrayList<Candidate> getCandidates() {
            return candidates;
        }
    }
}
