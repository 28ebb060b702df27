/*
 * Stand-in for Chartboost's rewarded video callbacks (outside code).
 */
package com.chartboost.sdk.callbacks;

public interface RewardedCallback extends AdCallback {
    void onRewardEarned();
}
