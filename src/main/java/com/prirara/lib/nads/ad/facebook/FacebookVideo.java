/*
 * Loads and shows a Facebook Audience Network rewarded video for adData and relays its lifecycle
 * to adsListener. loadAd creates the listener once, applies the test-device and mixed-audience
 * settings, initializes the SDK when needed and requests a new RewardedVideoAd. isReady reads
 * readiness from the SDK object itself: it checks that the object exists, is loaded and is not
 * invalidated. The listener reports impression, close and completion, and adds a reward only when
 * needRewarded is set.
 */
package com.prirara.lib.nads.ad.facebook;

import android.text.TextUtils;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.fineboost.core.plugin.AppStart;
import com.fineboost.utils.DLog;
import com.prirara.lib.ads.common.Constant;
import com.prirara.lib.nads.ad.VideoAdAdapter;

public class FacebookVideo extends VideoAdAdapter {
    private RewardedVideoAd rewardedVideoAd = null;
    /**
     * Created on the first load and reused by every new RewardedVideoAd.
     */
    private RewardedVideoAdListener rewardedListener;


    @Override
    public void loadAd() {
        try {


            if (rewardedListener == null) {
                rewardedListener = createRewardedListener();
            }

            if (!TextUtils.isEmpty(Constant.fbTestId)) {
                AdSettings.addTestDevice(Constant.fbTestId);
            }

            if (Constant.childDirected) {
                AdSettings.setMixedAudience(true);
            }

            if (!AudienceNetworkAds.isInitialized(AppStart.mApp)) {
                AudienceNetworkAds.initialize(AppStart.mApp);
            }

            // Request an ad
            adsListener.onAdStartLoad(adData);

            // A new ad object on each load; isReady, show and onDestroy all act on the one created
            // last.
            rewardedVideoAd = new RewardedVideoAd(AppStart.mApp, adData.adId);
            rewardedVideoAd.loadAd(
                    rewardedVideoAd
                            .buildLoadAdConfig()
                            .withAdListener(rewardedListener)
                            .build());
        } catch (Exception e) {
            DLog.e("loadAd error", e);
        }
    }

    private RewardedVideoAdListener createRewardedListener() {
        return new RewardedVideoAdListener() {

            @Override
            public void onLoggingImpression(Ad ad) {
                // The impression clears ready, so the ad counts as used once it is logged, even
                // before it is closed.
                adsListener.onAdShow(adData);
                ready = false;
            }

            @Override
            public void onRewardedVideoClosed() {
                adsListener.onAdClosed(adData);
            }

            @Override
            public void onRewardedVideoCompleted() { //视频播放完成
                // onAdViewEnd fires on every completion; onRewarded follows only when the
                // inherited needRewarded flag is true.
                adsListener.onAdViewEnd(adData);
                if (needRewarded) {
                    adsListener.onRewarded(adData);
                }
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
                ready = true;

                // ready and loading are set even when the object is null; only the success event
                // is held back.
                if (rewardedVideoAd != null)
                    adsListener.onAdLoadSucceeded(adData);
            }

            @Override
            public void onAdClicked(Ad ad) {
                adsListener.onAdClicked(adData);
            }
        };
    }

    @Override
    public boolean isReady() {
        // The result never reads the ready flag: an ad the SDK reports as loaded and not
        // invalidated returns true whatever ready holds.
        if (rewardedVideoAd == null) {
            DLog.d("facebook rewardedVideoAd is null！ ready-> false!");
            return false;
        }

        if (!rewardedVideoAd.isAdLoaded()) {
            DLog.d("facebook rewardedVideoAd isAdLoaded is false ready-> false!!");
            return false;
        }

        if (rewardedVideoAd.isAdInvalidated()) {
            // Invalidation also clears ready, so other readers of the flag see that the ad has
            // expired.
            ready = false;
            DLog.d("facebook rewardedVideoAd isAdInvalidated() is false ready-> false!!!");
            return false;
        }

        return true;
    }

    @Override
    public void show(String page) {
        try {

            // Cleared before the null check, so a show call with no ad still consumes readiness.
            ready = false;

            if (rewardedVideoAd != null) {
                adData.page = page;
                rewardedVideoAd.show(rewardedVideoAd.buildShowAdConfig().build());
                ready = false;
            }
        } catch (Exception e) {
            DLog.e("show error", e);
        }
    }

    @Override
    public void onDestroy() {
        // Destroys the ad and nulls the field, so isReady returns false and show does nothing
        // until the next load.
        if (rewardedVideoAd != null) {
            rewardedVideoAd.destroy();
            rewardedVideoAd = null;
        }
        super.onDestroy();
    }


    @Override
    public String getName() {
        return "facebook";
    }
}
