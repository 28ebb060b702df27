/*
 * Stand-in for Chartboost's ad callbacks (outside code); onAdLoaded has a null error on a fill.
 */
package com.chartboost.sdk.callbacks;

public interface AdCallback {
    void onAdLoaded(String error);

    void onAdShown();

    void onAdClicked();

    void onAdDismiss();
}
