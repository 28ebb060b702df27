/*
 * Loads and shows a Facebook Audience Network interstitial for adData and forwards its events to
 * adsListener. loadAd applies the test-device and mixed-audience settings, initializes the SDK
 * when needed, and creates the listener once for reuse. It then makes a new InterstitialAd on each
 * call and requests it with all cache flags. isReady combines the SDK's loaded and invalidated
 * checks with the ready flag set by the listener. show clears ready before displaying the ad, and
 * onDestroy releases the ad object.
 */
package com.prirara.lib.nads.ad.facebook;

import android.text.TextUtils;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.CacheFlag;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.fineboost.core.plugin.AppStart;
import com.fineboost.utils.DLog;
import com.prirara.lib.ads.common.Constant;
import com.prirara.lib.nads.ad.InterstitialAdAdapter;

public class FacebookInterstitial extends InterstitialAdAdapter {
    private InterstitialAd interstitialAd;
    /**
     * Built on the first loadAd and shared by every InterstitialAd created afterwards.
     */
    private InterstitialAdListener interstitialListener;

    @Override
    public void loadAd() {

        try {
            if (!TextUtils.isEmpty(Constant.fbTestId)) {
                AdSettings.addTestDevice(Constant.fbTestId);
            }

            if (Constant.childDirected) {
                AdSettings.setMixedAudience(true);
            }

            if (!AudienceNetworkAds.isInitialized(AppStart.mApp)) {
                AudienceNetworkAds.initialize(AppStart.mApp);
            }

            if (interstitialListener == null) {
                interstitialListener = createInterstitialListener();
            }

            // Each load reports onAdInit before onAdStartLoad; the banner and video adapters send
            // only the start event.
            adsListener.onAdInit(adData);

            // Request an ad
            adsListener.onAdStartLoad(adData);

            // A fresh ad object on each load; onAdLoaded checks this field rather than the Ad
            // passed to it.
            interstitialAd = new InterstitialAd(AppStart.mApp, adData.adId);
            interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialListener).withCacheFlags(CacheFlag.ALL).build());
        } catch (Exception e) {
            DLog.e("loadAd error", e);
        }
    }

    @Override
    public boolean isReady() {

        // Three checks must pass before the flag is consulted: the object exists, the SDK reports
        // it loaded, and it is not invalidated. For example, a loaded but invalidated ad returns
        // false while ready stays true.
        if (interstitialAd == null) {
            DLog.d("facebook interstitial is null！ ready-> false!");
            return false;
        }

        if (!interstitialAd.isAdLoaded()) {
            DLog.d("facebook interstitial isAdLoaded is false ready-> false!!");
            return false;
        }

        if (interstitialAd.isAdInvalidated()) {
            DLog.d("facebook interstitial isAdInvalidated() is false ready-> false!!!");
            return false;
        }

        return ready;
    }

    @Override
    public void show(String page) {
        try {
            // Cleared before the null check, so a show call consumes readiness even when there is
            // no ad to display.
            ready = false;
            if (interstitialAd != null) {
                // Records the page before display, so the events that follow the show carry it.
                adData.page = page;
                interstitialAd.show(interstitialAd.buildShowAdConfig().build());
            }
        } catch (Exception e) {
            DLog.e("show error", e);
        }
    }

    private InterstitialAdListener createInterstitialListener() {
        return new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                adsListener.onAdClosed(adData);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                ready = false;
                loading = false;
                adsListener.onAdError(adData, adError.getErrorCode() + " " + adError.getErrorMessage(), null);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                loading = false;

                // Confirms the load with the SDK; if the object is missing or not loaded, ready is
                // cleared and no success event is sent, although loading is already false.
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    ready = true;
                    adsListener.onAdLoadSucceeded(adData);
                } else {
                    ready = false;
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                adsListener.onAdClicked(adData);
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // The impression, not onInterstitialDisplayed, is what reports the show to
                // adsListener.
                adsListener.onAdShow(adData);
            }
        };
    }

    @Override
    public void onDestroy() {
        // Destroys the ad and nulls the field, so isReady returns false and show does nothing
        // until loadAd runs again.
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
        super.onDestroy();
    }

    @Override
    public String getName() {
        return "facebook";
    }
}
