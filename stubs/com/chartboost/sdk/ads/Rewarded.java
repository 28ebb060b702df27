/*
 * Stand-in for Chartboost's rewarded video (outside code): a shown video plays to its end and
 * earns its reward.
 */
package com.chartboost.sdk.ads;

import com.chartboost.sdk.callbacks.RewardedCallback;

public class Rewarded extends FullscreenAd {

    public Rewarded(String location, RewardedCallback callback) {
        super(location, callback);
    }

    @Override
    void onShown() {
        ((RewardedCallback) callback).onRewardEarned();
    }
}
