/*
 * Stand-in for Facebook Audience Network's native ad (outside code): a request with a placement id
 * fills after a post to the main looper, one without fails; the loaded ad gives its texts, and a
 * view registered for it reports the impression after a post and its clicks.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class NativeAd implements Ad {
    private final String placementId;
    private AdListener listener;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public AdConfig buildLoadAdConfig() {
        return new AdConfig();
    }

    public void loadAd(AdConfig config) {
        listener = config.listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!config.fills(placementId)) {
                listener.onError(this, new AdError(1001, "No fill"));
            } else {
                listener.onAdLoaded(this);
            }
        });
    }

    public String getAdHeadline() {
        return "Sponsored app";
    }

    public String getAdBodyText() {
        return "A game you may like.";
    }

    public String getAdCallToAction() {
        return "Install";
    }

    public void registerViewForInteraction(View view) {
        view.setOnClickListener(v -> listener.onAdClicked(this));
        new Handler(Looper.getMainLooper()).post(() -> listener.onLoggingImpression(this));
    }

    @Override
    public void destroy() {
    }
}
