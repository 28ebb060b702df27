/*
 * Stand-in for Facebook Audience Network's rewarded video callbacks (outside code).
 */
package com.facebook.ads;

public interface RewardedVideoAdListener extends AdListener {
    void onRewardedVideoCompleted();

    void onRewardedVideoClosed();
}
