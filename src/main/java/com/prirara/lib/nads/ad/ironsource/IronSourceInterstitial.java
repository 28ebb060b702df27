/*
 * Loads ironSource interstitials through the static IronSource API. loadAd splits adId into an app
 * key and a placement, initialises the SDK with the current activity, installs this adapter's
 * listener and starts a load. The listener turns SDK callbacks into adsListener events and sets
 * the ready and loading flags, and show installs it again before showing with the saved placement.
 */
package com.prirara.lib.nads.ad.ironsource;

import com.fineboost.core.plugin.BaseAgent;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.prirara.lib.nads.ad.InterstitialAdAdapter;

/**
 * Interstitial adapter for ironSource; adId is "appKey" or "appKey_placement". The static SDK has
 * one interstitial listener: the adapter sets its own on every load and show.
 */
public class IronSourceInterstitial extends InterstitialAdAdapter {
    private InterstitialListener interstitialListener;
    private String placement;

    @Override
    public void loadAd() {
        try {
            // Made once, so the same object is installed on every load and show.
            if (interstitialListener == null) {
                interstitialListener = createInterstitialListener();
            }
            // Splits at the first underscore only: "key_main_menu" gives app key "key" and
            // placement "main_menu", while "key" gives a null placement.
            String[] ids = adData.adId.split("_", 2);
            placement = ids.length > 1 ? ids[1] : null;
            // init runs on every load, with the app key and BaseAgent.currentActivity.
            IronSource.init(BaseAgent.currentActivity, ids[0]);
            adsListener.onAdInit(adData);

            adsListener.onAdStartLoad(adData);
            IronSource.setInterstitialListener(interstitialListener);
            IronSource.loadInterstitial();
        } catch (Exception e) {
            // Exceptions thrown by the split, init or load calls land here; failures reported
            // later come through onInterstitialAdLoadFailed.
            loading = false;
            adsListener.onAdError(adData, "ironsrc interstitial load error", e);
        }
    }

    private InterstitialListener createInterstitialListener() {
        return new InterstitialListener() {
            @Override
            public void onInterstitialAdReady() {
                loading = false;
                ready = true;
                adsListener.onAdLoadSucceeded(adData);
            }

            @Override
            public void onInterstitialAdLoadFailed(String error) {
                ready = false;
                loading = false;
                adsListener.onAdError(adData, error, null);
            }

            @Override
            public void onInterstitialAdOpened() {
                adsListener.onAdShow(adData);
            }

            @Override
            public void onInterstitialAdClicked() {
                adsListener.onAdClicked(adData);
            }

            @Override
            public void onInterstitialAdClosed() {
                adsListener.onAdClosed(adData);
            }
        };
    }

    @Override
    public boolean isReady() {
        // isInterstitialReady reports the SDK-wide state, so both it and this adapter's own flag
        // must hold.
        return ready && IronSource.isInterstitialReady();
    }

    @Override
    public void show(String page) {
        // The flag is cleared before the adData check, so a call with no adData still leaves the
        // adapter not ready.
        ready = false;
        if (adData != null) {
            super.show(page);
            // Takes the SDK's one listener back for this show.
            IronSource.setInterstitialListener(interstitialListener);
            IronSource.showInterstitial(placement);
        }
    }

    @Override
    public String getName() {
        return "ironsrc";
    }
}
