/*
 * Stand-in for Facebook Audience Network's interstitial (outside code).
 */
package com.facebook.ads;

import android.content.Context;

/**
 * Displays and dismisses at once, unlike the real interstitial, which waits for the user to close
 * it.
 */
public class InterstitialAd extends FullScreenAd {

    public InterstitialAd(Context context, String placementId) {
        super(context, placementId);
    }

    @Override
    void onShown(AdListener listener) {
        InterstitialAdListener interstitialListener = (InterstitialAdListener) listener;
        interstitialListener.onInterstitialDisplayed(this);
        interstitialListener.onInterstitialDismissed(this);
    }
}
