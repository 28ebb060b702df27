/*
 * Loads a Mintegral rewarded video through a handler rebuilt on each load and plays it on request.
 * The listener is made once; it sets ready and loading from load results and turns show,
 * completion, click and close into adsListener calls. The reward is paid on completion only when
 * needRewarded is set. show needs a prior loadAd, since with no handler it does nothing.
 */
package com.prirara.lib.nads.ad.mobvista;

import com.fineboost.core.plugin.AppStart;
import com.mbridge.msdk.out.MBRewardVideoHandler;
import com.mbridge.msdk.out.RewardVideoListener;
import com.prirara.lib.nads.ad.VideoAdAdapter;

/**
 * Rewarded video adapter for Mintegral (Mobvista). Every loadAd builds a new handler with this
 * adapter's own listener.
 */
public class MobvistaVideo extends VideoAdAdapter {
    private MBRewardVideoHandler rewardVideoHandler;
    private RewardVideoListener rewardVideoListener;

    @Override
    public void loadAd() {
        try {
            if (rewardVideoListener == null) {
                rewardVideoListener = createRewardVideoListener();
            }
            // Splits adData.adId "appId_appKey_unitId", starts the SDK if it is not yet started,
            // and returns the unit id. An adId with fewer than three parts throws and lands in the
            // catch.
            String unitId = MobvistaSDK.init(adData);
            adsListener.onAdInit(adData);

            adsListener.onAdStartLoad(adData);
            rewardVideoHandler = new MBRewardVideoHandler(AppStart.mApp, unitId);
            rewardVideoHandler.setRewardVideoListener(rewardVideoListener);
            rewardVideoHandler.load();
        } catch (Exception e) {
            loading = false;
            adsListener.onAdError(adData, "mobvista video load error", e);
        }
    }

    private RewardVideoListener createRewardVideoListener() {
        return new RewardVideoListener() {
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
                // Clearing ready on show keeps isReady false for an ad that has already played.
                ready = false;
                adsListener.onAdShow(adData);
            }

            @Override
            public void onVideoComplete() {
                // The view-end event always comes before the reward.
                adsListener.onAdViewEnd(adData);
                if (needRewarded) {
                    adsListener.onRewarded(adData);
                }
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
        // Both the listener's flag and the handler must agree that the video can play.
        return ready && rewardVideoHandler != null && rewardVideoHandler.isReady();
    }

    @Override
    public void show(String page) {
        ready = false;
        if (rewardVideoHandler != null) {
            super.show(page);
            rewardVideoHandler.show();
        }
    }

    @Override
    public String getName() {
        return "mobvista";
    }
}
