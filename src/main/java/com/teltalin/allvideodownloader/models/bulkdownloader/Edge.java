/*
 * Wraps one post's node, which holds a video flag, an image link and a video link; a reader should
 * check the flag before choosing a link.
 */
package com.teltalin.allvideodownloader.models.bulkdownloader;

/** One post of a profile page. */
public class Edge {
    private Node node;

    public Node getNode() {
        return node;
    }

    public static class Node {
        private boolean is_video;
        private String display_url;
        private String video_url;

        /**
         * The getter keeps the doubled isIs_ prefix because it is built on the field name
         * is_video.
         */
        public boolean isIs_video() {
            return is_video;
        }

        public String getDisplay_url() {
            return display_url;
        }

        public String getVideo_url() {
            return video_url;
        }
    }
}
