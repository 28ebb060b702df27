/*
 * Stand-in for what the fineboost SDK's own full-screen ads share (outside code): a load of a
 * non-blank unit id fills after a post to the main looper, a blank one fails; a show of a loaded
 * ad reports it shown, what the ad reports at its end, and its close.
 */
package com.fineboost.ads;

import android.os.Handler;
import android.os.Looper;

abstract class FineAd {
    private final String unitId;
    FineAdListener listener;
    private boolean loaded;

    FineAd(String unitId) {
        this.unitId = unitId;
    }

    public void load() {
        loaded = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (unitId == null || unitId.trim().isEmpty()) {
                listener.onAdError("invalid unit id");
            } else {
                loaded = true;
                listener.onAdLoaded();
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onAdShow();
            onShown();
            listener.onAdClosed();
        });
    }

    /** What the ad reports between being shown and closed. */
    void onShown() {
    }
}
