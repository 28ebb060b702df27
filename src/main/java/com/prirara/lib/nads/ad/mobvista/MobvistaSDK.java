package com.prirara.lib.nads.ad.mobvista;

import com.fineboost.core.plugin.AppStart;
import com.mbridge.msdk.MBridgeSDK;
import com.prirara.lib.ads.model.AdBase;

/**
 * Mintegral (Mobvista) start-up from an adId "appId_appKey_unitId": inits the SDK once and gives
 * the unit id.
 */
public class MobvistaSDK {

    static String init(AdBase ad) {
        String[] ids = ad.adId.split("_", 3);
        if (!MBridgeSDK.isInited()) {
            MBridgeSDK.init(AppStart.mApp, ids[0], ids[1]);
        }
        return ids[2];
    }
}
