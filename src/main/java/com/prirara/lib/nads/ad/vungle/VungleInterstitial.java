/*
 * Each adapter owns its own load and play callbacks from VungleSDK. These set its ready and
 * loading fields and forward events to adsListener.
 */
package com.prirara.lib.nads.ad.vungle;

import com.fineboost.utils.DLog;
import com.prirara.lib.nads.ad.InterstitialAdAdapter;
import com.vungle.warren.Vungle;

/**
 * Vungle interstitial: loads its placement once the SDK has started; show plays it.
 */
public class VungleInterstitial extends InterstitialAdAdapter {
    private final Vungle.LoadAdCallback loadCallback = VungleSDK.loadCallback(this);
    private final Vungle.PlayAdCallback playCallback = VungleSDK.playCallback(this);

    @Override
    public void loadAd() {
        try {
            // adId is copied from the ad data so that isReady and show use the placement this load
            // asked for.
            adId = adData.adId;
            VungleSDK.load(this, loadCallback);
        } catch (Exception e) {
            DLog.e("loadAd error", e);
        }
    }

    @Override
    public boolean isReady() {
        return ready && Vungle.canPlayAd(adId);
    }

    @Override
    public void show(String page) {
        ready = false;
        // The page is recorded only when the placement can actually play.
        if (Vungle.canPlayAd(adId)) {
            adData.page = page;
            Vungle.playAd(adId, playCallback);
        }
    }

    @Override
    public String getName() {
        return "vungle";
    }
}
