package com.prirara.lib.nads.listener;

import com.prirara.lib.ads.model.AdBase;

/**
 * Receives the events of one ad adapter.
 */
public class AdsListener {

    public void onAdStartLoad(AdBase ad) {
    }

    public void onAdInit(AdBase ad) {
    }

    public void onAdLoadSucceeded(AdBase ad) {
    }

    public void onAdError(AdBase ad, String msg, Exception e) {
    }

    public void onAdShow(AdBase ad) {
    }

    public void onAdClicked(AdBase ad) {
    }

    public void onAdClosed(AdBase ad) {
    }

    public void onAdViewEnd(AdBase ad) {
    }

    public void onRewarded(AdBase ad) {
    }
}
