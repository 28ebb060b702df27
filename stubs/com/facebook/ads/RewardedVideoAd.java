/*
 * Stand-in for Facebook Audience Network's rewarded video (outside code): a shown video plays to
 * its end.
 */
package com.facebook.ads;

import android.content.Context;

public class RewardedVideoAd extends FullScreenAd {

    public RewardedVideoAd(Context context, String placementId) {
        super(context, placementId);
    }

    @Override
    void onShown(AdListener listener) {
        RewardedVideoAdListener rewardedListener = (RewardedVideoAdListener) listener;
        rewardedListener.onRewardedVideoCompleted();
        rewardedListener.onRewardedVideoClosed();
    }
}
