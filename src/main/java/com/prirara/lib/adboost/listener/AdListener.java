package com.prirara.lib.adboost.listener;

/**
 * Events of a self-promotion ad; each does nothing unless overridden.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdError(String error) {
    }

    public void onAdClicked() {
    }

    public void onAdShow() {
    }

    public void onAdClosed() {
    }
}
