package com.prirara.lib.nads.service;

/**
 * Says whether a loaded ad has outlived its network's time: a loaded ad is kept at most one hour.
 */
public class AdTimeOutHelper {
    public static final long AD_LIFE_MILLIS = 60 * 60 * 1000;

    private static final AdTimeOutHelper instance = new AdTimeOutHelper();

    public static AdTimeOutHelper getInstance() {
        return instance;
    }

    /**
     * A load time of 0 or below means the ad has not loaded, so it has not timed out.
     */
    public boolean isAdLoadedTimeOut(String name, long adLoadedTime) {
        return adLoadedTime > 0 && System.currentTimeMillis() - adLoadedTime > AD_LIFE_MILLIS;
    }
}
