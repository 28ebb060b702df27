/*
 * Stand-in for the fineboost SDK's rewarded video callbacks (outside code).
 */
package com.fineboost.ads;

public interface FineVideoListener extends FineAdListener {
    void onVideoCompleted();
}
