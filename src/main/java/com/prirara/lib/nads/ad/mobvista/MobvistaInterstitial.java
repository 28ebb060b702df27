/*
 * Loads a Mintegral interstitial through a handler built on each load and shows it on request.
 * MobvistaSDK.init splits adData.adId and starts the SDK. The listener is made once and reused; it
 * sets ready and loading and forwards load, show, click and close events to adsListener. show
 * needs a prior loadAd, since without a handler it does nothing.
 */
package com.prirara.lib.nads.ad.mobvista;

import com.fineboost.core.plugin.AppStart;
import com.mbridge.msdk.out.FullScreenListener;
import com.mbridge.msdk.out.MBInterstitialHandler;
import com.prirara.lib.nads.ad.InterstitialAdAdapter;

/**
 * Interstitial adapter for Mintegral (Mobvista). Every loadAd builds a new handler with this
 * adapter's own listener.
 */
public class MobvistaInterstitial extends InterstitialAdAdapter {
    private MBInterstitialHandler interstitialHandler;
    /**
     * Kept across loads so that every new handler gets the same listener object.
     */
    private FullScreenListener interstitialListener;

    @Override
    public void loadAd() {
        try {
            if (interstitialListener == null) {
                interstitialListener = createInterstitialListener();
            }
            String unitId = MobvistaSDK.init(adData);
            adsListener.onAdInit(adData);

            adsListener.onAdStartLoad(adData);
            // A new handler replaces the old one, so isReady and show only ever see the latest
            // load.
            interstitialHandler = new MBInterstitialHandler(AppStart.mApp, unitId);
            interstitialHandler.setInterstitialListener(interstitialListener);
            interstitialHandler.load();
        } catch (Exception e) {
            loading = false;
            adsListener.onAdError(adData, "mobvista interstitial load error", e);
        }
    }

    private FullScreenListener createInterstitialListener() {
        return new FullScreenListener() {
            @Override
            public void onLoadSuccess() {
                loading = false;
                ready = true;
                adsListener.onAdLoadSucceeded(adData);
            }

            @Override
            public void onLoadFail(String errorMsg) {
                ready = false;
                loading = false;
                adsListener.onAdError(adData, errorMsg, null);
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
            public void onAdClose() {
                adsListener.onAdClosed(adData);
            }
        };
    }

    @Override
    public boolean isReady() {
        // Needs the listener's success flag, a handler, and the handler's own readiness all at
        // once.
        return ready && interstitialHandler != null && interstitialHandler.isReady();
    }

    @Override
    public void show(String page) {
        // ready is cleared even when there is no handler, so a failed show still needs a new load
        // before the adapter is ready again.
        ready = false;
        if (interstitialHandler != null) {
            super.show(page);
            interstitialHandler.show();
        }
    }

    @Override
    public String getName() {
        return "mobvista";
    }
}
