/*
 * Loads one InterstitialAd at a time through AdMobSDK, which reports init, start, success and
 * failure; show plays the ad in the current activity and then drops it.
 */
package com.prirara.lib.nads.ad.admob;

import com.fineboost.core.plugin.AppStart;
import com.fineboost.core.plugin.BaseAgent;
import com.fineboost.utils.DLog;
import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.prirara.lib.nads.ad.InterstitialAdAdapter;

/**
 * Interstitial adapter for Google Mobile Ads: each load gets a new InterstitialAd, shown once.
 */
public class AdMobInterstitial extends InterstitialAdAdapter {
    private InterstitialAd interstitialAd;

    @Override
    public void loadAd() {
        try {
            InterstitialAd.load(AppStart.mApp, adData.adId, AdMobSDK.request(this), new AdLoadCallback<InterstitialAd>() {
                @Override
                public void onAdLoaded(InterstitialAd ad) {
                    interstitialAd = ad;
                    // The content callback is set before the load is reported, so this ad's
                    // impressions, clicks and dismissal reach adsListener.
                    ad.setFullScreenContentCallback(AdMobSDK.contentCallback(AdMobInterstitial.this));
                    AdMobSDK.loaded(AdMobInterstitial.this);
                }

                @Override
                public void onAdFailedToLoad(LoadAdError error) {
                    AdMobSDK.failed(AdMobInterstitial.this, error);
                }
            });
        } catch (Exception e) {
            DLog.e("loadAd error", e);
        }
    }

    @Override
    public boolean isReady() {
        // Needs the ad object as well as the flag, since show drops the ad.
        return ready && interstitialAd != null;
    }

    @Override
    public void show(String page) {
        try {
            // Cleared even when there is no ad, so the adapter stays not ready after any show
            // until it loads again.
            ready = false;
            if (interstitialAd != null) {
                super.show(page);
                interstitialAd.show(BaseAgent.currentActivity);
                // Dropped after showing, so each loaded ad is shown at most once.
                interstitialAd = null;
            }
        } catch (Exception e) {
            DLog.e("show error", e);
        }
    }

    @Override
    public String getName() {
        return "admob";
    }
}
