/*
 * Mirrors the nested page of a profile's posts as four static classes, each holding the next
 * level, so a reader walks data, then user, then timeline to reach the edges and the page cursor.
 * Nothing here sets the fields, so any level can be null, and each getter's result needs a check
 * before the next call.
 */
package com.teltalin.allvideodownloader.models.bulkdownloader;

import java.util.ArrayList;

/** One page of a profile's posts: data.user.edge_owner_to_timeline_media.{edges, page_info.end_cursor}. */
public class UserProfileDataModelBottomPart {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private User user;

        public User getUser() {
            return user;
        }
    }

    public static class User {
        private Timeline edge_owner_to_timeline_media;

        public Timeline getEdge_owner_to_timeline_media() {
            return edge_owner_to_timeline_media;
        }
    }

    public static class Timeline {
        /**
         * One Edge per post of this page, in the order read.
         */
        private ArrayList<Edge> edges;
        private PageInfo page_info;

        public ArrayList<Edge> getEdges() {
            return edges;
        }

        public PageInfo getPage_info() {
            return page_info;
        }
    }

    public static class PageInfo {
        private String end_cursor;

        public String getEnd_cursor() {
            return end_cursor;
        }
    }
}
