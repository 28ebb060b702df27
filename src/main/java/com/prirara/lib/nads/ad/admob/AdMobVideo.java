/*
 * Loads one RewardedAd at a time through AdMobSDK, which reports init, start, success and failure
 * and attaches the callback for show, click and close events; show plays the ad in the current
 * activity and then drops it.
 */
package com.prirara.lib.nads.ad.admob;

import com.fineboost.core.plugin.AppStart;
import com.fineboost.core.plugin.BaseAgent;
import com.fineboost.utils.DLog;
import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.prirara.lib.nads.ad.VideoAdAdapter;

/**
 * Rewarded video adapter for Google Mobile Ads: each load gets a new RewardedAd, shown once; the
 * earned reward ends the video and rewards only when needRewarded is set.
 */
public class AdMobVideo extends VideoAdAdapter {
    private RewardedAd rewardedAd;

    @Override
    public void loadAd() {
        try {
            RewardedAd.load(AppStart.mApp, adData.adId, AdMobSDK.request(this), new AdLoadCallback<RewardedAd>() {
                @Override
                public void onAdLoaded(RewardedAd ad) {
                    rewardedAd = ad;
                    ad.setFullScreenContentCallback(AdMobSDK.contentCallback(AdMobVideo.this));
                    AdMobSDK.loaded(AdMobVideo.this);
                }

                @Override
                public void onAdFailedToLoad(LoadAdError error) {
                    AdMobSDK.failed(AdMobVideo.this, error);
                }
            });
        } catch (Exception e) {
            DLog.e("loadAd error", e);
        }
    }

    @Override
    public boolean isReady() {
        // Needs the ad object as well as the flag, since show drops the ad.
        return ready && rewardedAd != null;
    }

    @Override
    public void show(String page) {
        try {
            // Cleared before anything else, so even a show with no ad leaves the adapter not ready
            // until it loads again.
            ready = false;
            if (rewardedAd != null) {
                super.show(page);
                // The earned-reward callback reports the view end and, when needRewarded is set,
                // the reward too.
                rewardedAd.show(BaseAgent.currentActivity, reward -> {
                    adsListener.onAdViewEnd(adData);
                    if (needRewarded) {
                        adsListener.onRewarded(adData);
                    }
                });
                // Dropped right after show is called, so each loaded ad plays at most once.
                rewardedAd = null;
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
