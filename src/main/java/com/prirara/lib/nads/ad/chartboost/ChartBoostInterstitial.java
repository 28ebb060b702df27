/*
 * Reports init and load start itself, then caches the ad. The single callback turns the cache
 * result into ready or an error and forwards show, click and dismiss to adsListener. isReady also
 * asks Chartboost whether the ad is still cached.
 */
package com.prirara.lib.nads.ad.chartboost;

import com.chartboost.sdk.ads.Interstitial;
import com.chartboost.sdk.callbacks.AdCallback;
import com.prirara.lib.nads.ad.InterstitialAdAdapter;

/**
 * Interstitial adapter for Chartboost. Every loadAd caches a new Interstitial at the ad's location
 * with this adapter's own callback.
 */
public class ChartBoostInterstitial extends InterstitialAdAdapter {
    private Interstitial interstitial;
    private AdCallback callback;

    @Override
    public void loadAd() {
        try {
            // The callback is made once and reused by every later Interstitial.
            if (callback == null) {
                callback = createCallback();
            }
            // start splits adId into app id, signature and location and starts the SDK only if it
            // is not started yet; an adId with fewer than three parts throws here.
            String location = ChartBoostSDK.start(adData);
            adsListener.onAdInit(adData);

            adsListener.onAdStartLoad(adData);
            interstitial = new Interstitial(location, callback);
            interstitial.cache();
        } catch (Exception e) {
            // A malformed adId ends the load at once, so it can be retried later.
            loading = false;
            adsListener.onAdError(adData, "chartboost interstitial load error", e);
        }
    }

    private AdCallback createCallback() {
        return new AdCallback() {
            @Override
            public void onAdLoaded(String error) {
                loading = false;
                // A null error means success; any error string is passed on as the error
                // description.
                ready = error == null;
                if (ready) {
                    adsListener.onAdLoadSucceeded(adData);
                } else {
                    adsListener.onAdError(adData, error, null);
                }
            }

            @Override
            public void onAdShown() {
                adsListener.onAdShow(adData);
            }

            @Override
            public void onAdClicked() {
                adsListener.onAdClicked(adData);
            }

            @Override
            public void onAdDismiss() {
                adsListener.onAdClosed(adData);
            }
        };
    }

    @Override
    public boolean isReady() {
        return ready && interstitial != null && interstitial.isCached();
    }

    @Override
    public void show(String page) {
        // ready is cleared even when there is nothing to show.
        ready = false;
        if (interstitial != null) {
            super.show(page);
            interstitial.show();
        }
    }

    @Override
    public String getName() {
        return "chartboost";
    }
}
