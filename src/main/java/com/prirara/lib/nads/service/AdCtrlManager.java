package com.prirara.lib.nads.service;

import com.prirara.lib.nads.AdPlatform;
import com.prirara.lib.nads.ad.AdAdapter;
import com.prirara.lib.nads.model.AdsData;

import java.util.ArrayList;

/**
 * Says from the config whether a network or an ad may start and load, and whether an adapter can
 * show its ad now.
 */
public class AdCtrlManager {
    private static final AdCtrlManager instance = new AdCtrlManager();

    public static AdCtrlManager getInstance() {
        return instance;
    }

    /**
     * The config has ads of the network for the type and the network's SDK is in the app.
     */
    public boolean checkInit(String type, String name) {
        return checkLoad(type, name, null);
    }

    /**
     * The config has this ad (with a null adId: any ad of the network) and its SDK is in the app.
     */
    public boolean checkLoad(String type, String name, String adId) {
        ArrayList<AdsData> ads = AdConfigService.getInstance().allAdDatas.get(type.hashCode());
        if (ads == null || !AdPlatform.isPlatformSdkIn(name)) return false;
        for (AdsData ad : ads) {
            if (ad.name.equals(name) && (adId == null || adId.equals(ad.adId))) return true;
        }
        return false;
    }

    /**
     * The adapter has the ad ready for some page and the ad has not expired.
     */
    public boolean isReady(AdsData ad, AdAdapter adapter, String type) {
        return isReady(ad, adapter, type, null);
    }

    public boolean isReady(AdsData ad, AdAdapter adapter, String type, String page) {
        return adapter != null && adapter.isReady(page)
                && !AdTimeOutHelper.getInstance().isAdLoadedTimeOut(ad.name, ad.adLoadedTime);
    }
}
