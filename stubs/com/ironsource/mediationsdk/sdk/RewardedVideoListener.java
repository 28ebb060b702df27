/*
 * Stand-in for ironSource's rewarded video callbacks (outside code).
 */
package com.ironsource.mediationsdk.sdk;

public interface RewardedVideoListener {
    void onRewardedVideoAvailabilityChanged(boolean available);

    void onRewardedVideoAdLoadFailed(String error);

    void onRewardedVideoAdOpened();

    void onRewardedVideoAdClicked();

    void onRewardedVideoAdEnded();

    /**
     * No Placement argument, unlike ironSource's callback.
     */
    void onRewardedVideoAdRewarded();

    void onRewardedVideoAdClosed();
}
