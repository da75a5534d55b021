package com.teltalin.allvideodownloader.models.adminpanel;

/** Which ad kinds are switched on, and after how many clicks an interstitial shows. */
public class AdId {
    private boolean bannerIDStatus;
    private boolean intIDStatus;
    private boolean rewardVideoIDStatus;
    private boolean nativeAdIDStatus;
    private int intClicks;

    public boolean getBannerIDStatus() {
        return bannerIDStatus;
    }

    public boolean getIntIDStatus() {
        return intIDStatus;
    }

    public boolean getRewardVideoIDStatus() {
        return rewardVideoIDStatus;
    }

    public boolean getNativeAdIDStatus() {
        return nativeAdIDStatus;
    }

    public int getIntClicks() {
        return intClicks;
    }
}
