/*
 * Stand-in for Facebook Audience Network's interstitial callbacks (outside code).
 */
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
