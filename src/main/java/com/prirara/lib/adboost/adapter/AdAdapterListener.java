package com.prirara.lib.adboost.adapter;

import android.view.View;

import com.prirara.lib.adboost.AdError;

/**
 * Events of an adboost adapter; each does nothing unless overridden. View ads report
 * onAdLoaded(adapter, view), screen ads onAdLoaded(adapter).
 */
public abstract class AdAdapterListener {

    public void onAdLoaded(AdAdapter adAdapter) {
    }

    public void onAdLoaded(AdAdapter adAdapter, View view) {
    }

    public void onAdError(AdAdapter adAdapter, AdError adError) {
    }

    public void onAdClicked(AdAdapter adAdapter) {
    }

    public void onAdShow(AdAdapter adAdapter) {
    }

    public void onAdClose(AdAdapter adAdapter) {
    }
}
