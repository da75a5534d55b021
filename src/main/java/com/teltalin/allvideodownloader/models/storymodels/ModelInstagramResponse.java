/*
 * Maps a public post's JSON to a tree: the graphql wrapper holds one ShortcodeMedia, which carries
 * the video flag, the video link, display resources, the owner and, for a sidecar, a list of edges
 * whose nodes are again ShortcodeMedia. Because children reuse ShortcodeMedia, one routine can
 * read the post and each child alike; a child's own edge_sidecar_to_children is null when absent.
 * SerializedName renames graphql, edges and node onto the Java field names.
 */
package com.teltalin.allvideodownloader.models.storymodels;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/** A public post's JSON: graphql.shortcode_media, with its children under edge_sidecar_to_children. */
public class ModelInstagramResponse {
    @SerializedName("graphql")
    private ModelGraphshortcode modelGraphshortcode;

    public ModelGraphshortcode getModelGraphshortcode() {
        return modelGraphshortcode;
    }

    public static class ModelGraphshortcode {
        private ShortcodeMedia shortcode_media;

        public ShortcodeMedia getShortcode_media() {
            return shortcode_media;
        }
    }

    /** The post itself and each child of a sidecar. */
    public static class ShortcodeMedia {
        private boolean is_video;
        private String video_url;
        /**
         * Lists sources of the same picture; their order is kept as read.
         */
        private ArrayList<DisplayResource> display_resources;
        private Owner owner;
        private EdgeSidecar edge_sidecar_to_children;

        public boolean isIs_video() {
            return is_video;
        }

        public String getVideo_url() {
            return video_url;
        }

        public ArrayList<DisplayResource> getDisplay_resources() {
            return display_resources;
        }

        public Owner getOwner() {
            return owner;
        }

        public EdgeSidecar getEdge_sidecar_to_children() {
            return edge_sidecar_to_children;
        }
    }

    public static class EdgeSidecar {
        /**
         * Each entry wraps exactly one child node, reached through getModelNode.
         */
        @SerializedName("edges")
        private ArrayList<ModelEdNode> modelEdNodes;

        public ArrayList<ModelEdNode> getModelEdNodes() {
            return modelEdNodes;
        }
    }

    public static class ModelEdNode {
        @SerializedName("node")
        private ShortcodeMedia modelNode;

        public ShortcodeMedia getModelNode() {
            return modelNode;
        }
    }

    public static class Owner {
        private String username;

        public String getUsername() {
            return username;
        }
    }

    public static class DisplayResource {
        private String src;

        public String getSrc() {
            return src;
        }
    }
}
