/*
 * Stand-in for Chartboost's interstitial (outside code).
 */
package com.chartboost.sdk.ads;

import com.chartboost.sdk.callbacks.AdCallback;

public class Interstitial extends FullscreenAd {

    public Interstitial(String location, AdCallback callback) {
        super(location, callback);
    }
}
