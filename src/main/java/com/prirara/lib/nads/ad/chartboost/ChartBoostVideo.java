/*
 * Reports init and load start itself, then caches a Rewarded. The single callback maps the cache
 * result to ready or an error, clears ready once the ad is shown, and forwards view end, reward,
 * click and dismiss to adsListener. isReady also asks Chartboost whether the ad is still cached.
 */
package com.prirara.lib.nads.ad.chartboost;

import com.chartboost.sdk.ads.Rewarded;
import com.chartboost.sdk.callbacks.RewardedCallback;
import com.prirara.lib.nads.ad.VideoAdAdapter;

/**
 * Rewarded video adapter for Chartboost. Every loadAd caches a new Rewarded at the ad's location
 * with this adapter's own callback.
 */
public class ChartBoostVideo extends VideoAdAdapter {
    private Rewarded rewarded;
    private RewardedCallback callback;

    @Override
    public void loadAd() {
        try {
            // Made once and reused by every later Rewarded.
            if (callback == null) {
                callback = createCallback();
            }
            String location = ChartBoostSDK.start(adData);
            adsListener.onAdInit(adData);

            adsListener.onAdStartLoad(adData);
            rewarded = new Rewarded(location, callback);
            rewarded.cache();
        } catch (Exception e) {
            // Any failure, such as an adId with fewer than three underscore-separated parts, ends
            // the load and is reported as an error.
            loading = false;
            adsListener.onAdError(adData, "chartboost video load error", e);
        }
    }

    private RewardedCallback createCallback() {
        return new RewardedCallback() {
            @Override
            public void onAdLoaded(String error) {
                loading = false;
                // A null error means the cache succeeded; otherwise the string becomes the error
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
                // Cleared here as well as in show, so the ad is not offered again while it plays.
                ready = false;
                adsListener.onAdShow(adData);
            }

            @Override
            public void onRewardEarned() { // the video has played to its end
                adsListener.onAdViewEnd(adData);
                // The view end is always reported; the reward only when needRewarded is set.
                if (needRewarded) {
                    adsListener.onRewarded(adData);
                }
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
        return ready && rewarded != null && rewarded.isCached();
    }

    @Override
    public void show(String page) {
        ready = false;
        if (rewarded != null) {
            super.show(page);
            rewarded.show();
        }
    }

    @Override
    public String getName() {
        return "chartboost";
    }
}
