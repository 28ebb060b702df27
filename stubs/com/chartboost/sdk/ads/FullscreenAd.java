/*
 * Stand-in for what Chartboost's full-screen ads share (outside code): a cache at a location with
 * the SDK started fills after a post to the main looper, otherwise it fails; a show of a cached ad
 * reports it shown, what the ad reports at its end, and its dismissal.
 */
package com.chartboost.sdk.ads;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.callbacks.AdCallback;

abstract class FullscreenAd {
    private final String location;
    final AdCallback callback;
    private boolean cached;

    FullscreenAd(String location, AdCallback callback) {
        this.location = location;
        this.callback = callback;
    }

    public void cache() {
        cached = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!Chartboost.isSdkStarted() || TextUtils.isEmpty(location)) {
                callback.onAdLoaded("NO_AD_FOUND");
            } else {
                cached = true;
                callback.onAdLoaded(null);
            }
        });
    }

    public boolean isCached() {
        return cached;
    }

    public void show() {
        if (!cached) return;
        cached = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            callback.onAdShown();
            onShown();
            callback.onAdDismiss();
        });
    }

    /** What the ad reports between being shown and dismissed. */
    void onShown() {
    }
}
