/*
 * Stand-in for Mintegral's rewarded video callbacks (outside code).
 */
package com.mbridge.msdk.out;

public interface RewardVideoListener extends FullScreenListener {
    void onVideoComplete();
}
