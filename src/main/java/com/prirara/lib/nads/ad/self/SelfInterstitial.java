/*
 * Adapts the in-house InterstitialAd singleton to the interstitial adapter contract and forwards
 * its show, close, error, load and click callbacks to adsListener. loadAd attaches the listener
 * once and requests a load on every call. isReady and isReady(page) start that first load if
 * needed, then ask InterstitialAd.hasInterstitial whether inventory exists. Readiness therefore
 * comes from InterstitialAd rather than the inherited ready flag. show records the page in adData,
 * requests another load and then shows the ad for that page.
 */
package com.prirara.lib.nads.ad.self;

import com.fineboost.utils.DLog;
import com.prirara.lib.adboost.InterstitialAd;
import com.prirara.lib.adboost.listener.AdListener;
import com.prirara.lib.nads.ad.InterstitialAdAdapter;
import com.prirara.lib.nads.model.AdsData;

public class SelfInterstitial extends InterstitialAdAdapter {

    private static SelfInterstitial instance;
    private InterstitialAd interstitialAd;

    private SelfInterstitial() {
        adData = new AdsData(getName(), "interstitial");
        adData.adId = getName();
    }

    public static SelfInterstitial getInstance() {
        if (instance == null) {
            instance = new SelfInterstitial();
        }
        return instance;
    }

    @Override
    public void loadAd() {
        // The shared InterstitialAd is fetched and given a listener only once, so onAdInit is
        // reported only on that first call.
        if (interstitialAd == null) {
            adsListener.onAdInit(adData);
            interstitialAd = InterstitialAd.getInstance();
            interstitialAd.setAdListener(createAdListener());
        }
        if(DLog.isDebug()){
            DLog.d("SelfInterstitial - loadAd()");
        }
        // Start-of-load is reported before the load call here, which is the reverse of the order
        // in the banner and native adapters.
        adsListener.onAdStartLoad(adData);
        interstitialAd.loadAd();
    }

    private AdListener createAdListener() {

        return new AdListener() {

            @Override
            public void onAdShow() {
                // Only loading is cleared on show; this listener never sets ready, because isReady
                // does not read it.
                loading = false;
                adsListener.onAdShow(adData);
            }

            @Override
            public void onAdClosed() {
                adsListener.onAdClosed(adData);
            }

            @Override
            public void onAdError(String s) {
                adsListener.onAdError(adData, s, null);
            }

            @Override
            public void onAdLoaded() {
                adsListener.onAdLoadSucceeded(adData);
            }

            @Override
            public void onAdClicked() {
                adsListener.onAdClicked(adData);
            }
        };

    }

    @Override
    public void show(String page) {
        try {
            // show does nothing until loadAd has run, because interstitialAd is still null; any
            // exception from loading or showing is logged and swallowed.
            if (interstitialAd != null) {
                adData.page = page;
                interstitialAd.loadAd();
                interstitialAd.show(page);
            }
        } catch (Exception e) {
            DLog.e(e);
        }
    }

    @Override
    public boolean isReady() {
        // The first readiness query has a side effect: it starts a load, and the answer on that
        // call is whatever hasInterstitial reports at that moment.
        if (interstitialAd == null) {
            loadAd();
        }
        // Null asks about inventory without a page; the overload below passes the caller's page
        // instead.
        return InterstitialAd.hasInterstitial(null);
    }

    @Override
    public boolean isReady(String page) {
        if (interstitialAd == null) {
            loadAd();
        }
        return InterstitialAd.hasInterstitial(page);
    }

    @Override
    public String getName() {
        return "fineadboost";
    }
}
