/*
 * Stand-in for what Facebook Audience Network's full-screen ads share (outside code): a request
 * with a placement id fills after a post to the main looper, one without fails; a show of a loaded
 * ad reports the impression, then the end of the ad.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

abstract class FullScreenAd implements Ad {
    private final String placementId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdListener listener;
    private boolean loaded;
    private boolean invalidated;

    FullScreenAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public AdConfig buildLoadAdConfig() {
        return new AdConfig();
    }

    public AdConfig buildShowAdConfig() {
        return new AdConfig();
    }

    public void loadAd(AdConfig config) {
        listener = config.listener;
        handler.post(() -> {
            if (invalidated || listener == null) return;
            if (!config.fills(placementId)) {
                listener.onError(this, new AdError(1001, "No fill"));
            } else {
                loaded = true;
                listener.onAdLoaded(this);
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean isAdInvalidated() {
        return invalidated;
    }

    public boolean show(AdConfig config) {
        if (!loaded || invalidated) return false;
        loaded = false;
        invalidated = true;
        handler.post(() -> {
            listener.onLoggingImpression(this);
            onShown(listener);
        });
        return true;
    }

    /** What the ad reports after its impression. */
    abstract void onShown(AdListener listener);

    @Override
    public void destroy() {
        loaded = false;
        invalidated = true;
    }
}
