/*
 * Holds the admin-panel answer as three lists behind plain getters; with no setters or constructor
 * the lists stay null until something fills them, and the top-level status flag has no field here.
 */
package com.teltalin.allvideodownloader.models.adminpanel;

import java.util.List;

/** The admin-panel settings: {"status": true, "adIds": [...], "settings": [...], "socialMedias": [...]}. */
public class AppSettings {
    private List<AdId> adIds;
    private List<Setting> settings;
    private List<SocialMedia> socialMedias;

    public List<AdId> getAdIds() {
        return adIds;
    }

    public List<Setting> getSettings() {
        return settings;
    }

    public List<SocialMedia> getSocialMedias() {
        return socialMedias;
    }
}
