/*
 * Stand-in for the fineboost SDK's ad callbacks (outside code).
 */
package com.fineboost.ads;

public interface FineAdListener {
    void onAdLoaded();

    void onAdError(String message);

    void onAdShow();

    void onAdClicked();

    void onAdClosed();
}
