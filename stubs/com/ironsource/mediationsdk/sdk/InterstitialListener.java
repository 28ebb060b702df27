/*
 * Stand-in for ironSource's interstitial callbacks (outside code).
 */
package com.ironsource.mediationsdk.sdk;

public interface InterstitialListener {
    void onInterstitialAdReady();

    void onInterstitialAdLoadFailed(String error);

    void onInterstitialAdOpened();

    void onInterstitialAdClicked();

    void onInterstitialAdClosed();
}
