/*
 * Carries one flag, newUi, which is false unless something sets it.
 */
package com.teltalin.allvideodownloader.models.adminpanel;

public class Setting {
    private boolean newUi;

    public boolean getNewUi() {
        return newUi;
    }
}
