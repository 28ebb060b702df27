package com.prirara.lib.nads.ad.chartboost;

import com.chartboost.sdk.Chartboost;
import com.fineboost.core.plugin.AppStart;
import com.prirara.lib.ads.model.AdBase;

/**
 * Chartboost start-up from an adId "appId_appSignature_location": starts the SDK once and gives
 * the location.
 */
public class ChartBoostSDK {

    static String start(AdBase ad) {
        String[] ids = ad.adId.split("_", 3);
        if (!Chartboost.isSdkStarted()) {
            Chartboost.startWithAppId(AppStart.mApp, ids[0], ids[1]);
        }
        return ids[2];
    }
}
