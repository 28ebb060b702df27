/*
 * Adapts the ironSource rewarded video to the shared ad adapter flow. loadAd starts the SDK with
 * the app key, installs the listener, and either reports a load at once or asks the SDK to load.
 * The listener turns SDK callbacks into ready and loading changes and forwards them to adsListener
 * with this adapter's adData. show must follow a load, since it relies on the placement parsed
 * there.
 */
package com.prirara.lib.nads.ad.ironsource;

import com.fineboost.core.plugin.BaseAgent;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;
import com.prirara.lib.nads.ad.VideoAdAdapter;

/**
 * Rewarded video adapter for ironSource; adId is "appKey" or "appKey_placement". The app's one
 * rewarded video serves every configured ironsrc video ad: readiness is the SDK's, whichever ad's
 * data this adapter holds. The adapter sets its own listener on every load and show.
 */
public class IronSourceVideo extends VideoAdAdapter {
    /**
     * Made on the first load and then kept, so every later setRewardedVideoListener call installs
     * the same object.
     */
    private RewardedVideoListener rewardedListener;
    private String placement;

    @Override
    public void loadAd() {
        try {
            if (rewardedListener == null) {
                rewardedListener = createRewardedListener();
            }
            // The limit of 2 keeps any later underscores in the placement: "abc_Home_1" gives app
            // key "abc" and placement "Home_1". With no underscore the placement is null.
            String[] ids = adData.adId.split("_", 2);
            placement = ids.length > 1 ? ids[1] : null;
            IronSource.init(BaseAgent.currentActivity, ids[0]);
            adsListener.onAdInit(adData);

            adsListener.onAdStartLoad(adData);
            IronSource.setRewardedVideoListener(rewardedListener);
            if (IronSource.isRewardedVideoAvailable()) {
                // Loaded already, possibly for another configured ad: it serves this one too.
                loading = false;
                ready = true;
                adsListener.onAdLoadSucceeded(adData);
            } else {
                IronSource.loadRewardedVideo();
            }
        } catch (Exception e) {
            loading = false;
            adsListener.onAdError(adData, "ironsrc video load error", e);
        }
    }

    private RewardedVideoListener createRewardedListener() {
        return new RewardedVideoListener() {
            @Override
            public void onRewardedVideoAvailabilityChanged(boolean available) {
                // ready mirrors the SDK. Success is reported only while a load is pending, and
                // clearing loading stops later availability changes from reporting it again.
                ready = available;
                if (available && loading) {
                    loading = false;
                    adsListener.onAdLoadSucceeded(adData);
                }
            }

            @Override
            public void onRewardedVideoAdLoadFailed(String error) {
                ready = false;
                loading = false;
                adsListener.onAdError(adData, error, null);
            }

            @Override
            public void onRewardedVideoAdOpened() {
                ready = false;
                adsListener.onAdShow(adData);
            }

            @Override
            public void onRewardedVideoAdClicked() {
                adsListener.onAdClicked(adData);
            }

            @Override
            public void onRewardedVideoAdEnded() {
                adsListener.onAdViewEnd(adData);
            }

            @Override
            public void onRewardedVideoAdRewarded() {
                // The reward reaches the listener only when needRewarded is set.
                if (needRewarded) {
                    adsListener.onRewarded(adData);
                }
            }

            @Override
            public void onRewardedVideoAdClosed() {
                adsListener.onAdClosed(adData);
            }
        };
    }

    @Override
    public boolean isReady() {
        // Goes by the SDK's availability, not by the ready field.
        return adData != null && IronSource.isRewardedVideoAvailable();
    }

    @Override
    public void show(String page) {
        ready = false;
        if (adData != null) {
            super.show(page);
            // Takes the SDK's one listener back for this show.
            IronSource.setRewardedVideoListener(rewardedListener);
            IronSource.showRewardedVideo(placement);
        }
    }

    @Override
    public String getName() {
        return "ironsrc";
    }
}
