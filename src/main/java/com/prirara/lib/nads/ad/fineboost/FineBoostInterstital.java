/*
 * Wraps one FineInterstitial at a time. loadAd reports start-load, replaces the ad with a new one
 * for adData.adId and loads it. One listener, made on the first load, turns the ad's callbacks
 * into adsListener events and sets the ready and loading flags, and isReady and show work on
 * whichever ad was built last.
 */
package com.prirara.lib.nads.ad.fineboost;

import com.fineboost.ads.FineAdListener;
import com.fineboost.ads.FineInterstitial;
import com.fineboost.core.plugin.AppStart;
import com.prirara.lib.nads.ad.InterstitialAdAdapter;

/**
 * Interstitial adapter for the fineboost SDK's own ad network; adId is the unit id. Every loadAd
 * builds a new ad with this adapter's own listener.
 */
public class FineBoostInterstital extends InterstitialAdAdapter {
    private FineInterstitial interstitial;
    private FineAdListener interstitialListener;

    @Override
    public void loadAd() {
        try {
            // The listener is made once and reused, so every ad built by later loads reports
            // through the same object.
            if (interstitialListener == null) {
                interstitialListener = createInterstitialListener();
            }

            adsListener.onAdStartLoad(adData);
            // Replacing the reference means only the newest ad can be checked or shown.
            interstitial = new FineInterstitial(AppStart.mApp, adData.adId);
            interstitial.setAdListener(interstitialListener);
            interstitial.load();
        } catch (Exception e) {
            // Only exceptions thrown inside this try end up here; failures the SDK reports later
            // arrive through onAdError.
            loading = false;
            adsListener.onAdError(adData, "fineboost interstitial load error", e);
        }
    }

    private FineAdListener createInterstitialListener() {
        return new FineAdListener() {
            @Override
            public void onAdLoaded() {
                loading = false;
                ready = true;
                adsListener.onAdLoadSucceeded(adData);
            }

            @Override
            public void onAdError(String message) {
                ready = false;
                loading = false;
                adsListener.onAdError(adData, message, null);
            }

            @Override
            public void onAdShow() {
                adsListener.onAdShow(adData);
            }

            @Override
            public void onAdClicked() {
                adsListener.onAdClicked(adData);
            }

            @Override
            public void onAdClosed() {
                adsListener.onAdClosed(adData);
            }
        };
    }

    @Override
    public boolean isReady() {
        // All three must hold: the flag set by onAdLoaded and cleared at show, an ad object, and
        // the SDK's own loaded state.
        return ready && interstitial != null && interstitial.isLoaded();
    }

    @Override
    public void show(String page) {
        // The flag is cleared before the null check, so a call with no ad still leaves the adapter
        // not ready.
        ready = false;
        if (interstitial != null) {
            super.show(page);
            interstitial.show();
        }
    }

    @Override
    public String getName() {
        return "fineboost";
    }
}
