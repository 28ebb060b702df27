package com.prirara.lib.adboost.listener;

/**
 * Answers of the exit dialog, and the events of the ad it shows.
 */
public abstract class ExitListener {

    public abstract void onExit();

    public abstract void onNo();

    public void onAdLoaded() {
    }

    public void onAdClicked() {
    }

    public void onAdError(String error) {
    }
}
