/*
 * Loads a Facebook Audience Network banner for the slot in adData, sizes the view from the
 * configured banner style and device ad size class, and reports lifecycle events to adsListener.
 * loadAd applies the test-device and mixed-audience settings, initializes the SDK when needed,
 * builds the AdView and starts the request. The listener from createAdListener then updates the
 * shared ready, loading and needLoad flags. After a successful load, needLoad stays false, so
 * later loadAd calls do nothing until loadAdBanner reopens it. getBannerView hands out the view
 * and clears ready.
 */
package com.prirara.lib.nads.ad.facebook;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.fineboost.core.plugin.AppStart;
import com.fineboost.utils.DLog;
import com.prirara.lib.ads.common.Constant;
import com.prirara.lib.nads.ad.BannerAdAdapter;
import com.prirara.lib.nads.service.AdConfigService;

public class FacebookBanner extends BannerAdAdapter {
    /**
     * The one view created by loadAd; every request that passes the gate replaces it with a new
     * AdView.
     */
    private AdView adView;
    /**
     * Gate for loadAd: onAdLoaded sets it false, and only loadAdBanner sets it true again, so a
     * loaded banner is not re-requested by plain loadAd calls.
     */
    private boolean needLoad = true;

    @Override
    public void loadAd() {
        // Returns with no start-load event when a banner is already loaded or there is no slot
        // data.
        if (!needLoad || adData == null) {
            return;
        }
        try {
            if (!TextUtils.isEmpty(Constant.fbTestId)) {
                AdSettings.addTestDevice(Constant.fbTestId);
            }

            if (Constant.childDirected) {
                AdSettings.setMixedAudience(true);
            }

            // Initializes the SDK here when it is not yet initialized, so loading does not depend
            // on FacebookSDK.initAd having run first.
            if (!AudienceNetworkAds.isInitialized(AppStart.mApp)) {
                AudienceNetworkAds.initialize(AppStart.mApp);
            }

            adId = adData.adId;

            if (AdConfigService.banner_style == 0) {

                //自定义大小banner便于显示
                adView = new AdView(AppStart.mApp, adId, AdSize.BANNER_HEIGHT_50);
                // Converts dp to pixels; at density 2.0 this gives 640 by 100 px.
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(// w320dp h50dp
                        (int) (320 * com.prirara.lib.ads.common.AdSize.density)
                        , (int) (50 * com.prirara.lib.ads.common.AdSize.density));
                adView.setLayoutParams(layoutParams);

            } else {

                // In the other styles the banner fills the width and the height follows the device
                // ad size class.
                switch (com.prirara.lib.ads.common.AdSize.adSize) {
                    case ADSIZE_UNIT_728:
                        adView = new AdView(AppStart.mApp, adId, AdSize.BANNER_HEIGHT_90);
                        adView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                                , (int) (90 * com.prirara.lib.ads.common.AdSize.density)));
                        break;
                    // Medium size class: the request asks for a 50-high creative, but the view is
                    // 60dp tall, for example 120 px at density 2.0.
                    case ADSIZE_UNIT_468:
                        adView = new AdView(AppStart.mApp, adId, AdSize.BANNER_HEIGHT_50);
                        adView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                                , (int) (60 * com.prirara.lib.ads.common.AdSize.density)));
                        break;
                    default:
                        adView = new AdView(AppStart.mApp, adId, AdSize.BANNER_HEIGHT_50);
                        adView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                                , (int) (50 * com.prirara.lib.ads.common.AdSize.density)));
                }
            }

            // Keeps the creative on the bottom edge when the view is taller than it, as in the
            // 60dp case.
            adView.setGravity(Gravity.BOTTOM);

            // Fires before the request is sent, so any error or load event from the listener
            // arrives after it.
            adsListener.onAdStartLoad(adData);

            // Request an ad
            adView.loadAd(adView.buildLoadAdConfig().withAdListener(createAdListener()).build());
        } catch (Exception e) {
            // Any exception, including one thrown while building the view, is only logged; no
            // error event reaches adsListener and the flags are left unchanged.
            DLog.e("loadAd error", e);
        }
    }

    /**
     * Forces a fresh request even when a banner is already loaded, by reopening the needLoad gate;
     * it still returns early when adData is null.
     */
    public void loadAdBanner() {
        needLoad = true;
        loadAd();
    }

    private AdListener createAdListener() {
        return new AdListener() {

            @Override
            public void onError(Ad ad, AdError adError) {
                // On error, needLoad stays true, so a later loadAd call retries the request.
                ready = false;
                loading = false;
                adsListener.onAdError(adData, adError.getErrorCode() + " " + adError.getErrorMessage(), null);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                ready = true;
                needLoad = false;
                loading = false;
                adsListener.onAdLoadSucceeded(adData);
            }

            @Override
            public void onAdClicked(Ad ad) {
                adsListener.onAdClicked(adData);
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
    }

    @Override
    public View getBannerView() {
        // Handing out the view consumes it: isReady reports false until another load succeeds,
        // although later calls return the same adView.
        ready = false;
        return adView;
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public String getName() {
        return "facebook";
    }
}
