/*
 * Stand-in for the InMobi SDK's native ad (outside code): a load fills as InMobiAdRequestStatus
 * says; the loaded ad gives its texts and a plain placeholder as its main view, whose making
 * reports the impression after a post; a click reported by the app reaches the listener.
 */
package com.inmobi.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class InMobiNative {
    public abstract static class Listener {
        public void onAdLoadSucceeded(InMobiNative ad) {
        }

        public void onAdLoadFailed(InMobiNative ad, InMobiAdRequestStatus status) {
        }

        public void onAdImpressed(InMobiNative ad) {
        }

        public void onAdClicked(InMobiNative ad) {
        }
    }

    private final long placementId;
    private final Listener listener;

    public InMobiNative(Context context, long placementId, Listener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void load() {
        InMobiAdRequestStatus.answer(placementId, () -> listener.onAdLoadSucceeded(this),
                status -> listener.onAdLoadFailed(this, status));
    }

    public String getAdTitle() {
        return "Sponsored app";
    }

    public String getAdDescription() {
        return "A game you may like.";
    }

    public String getAdCtaText() {
        return "Install";
    }

    public View getPrimaryView(Context context) {
        View view = new View(context);
        view.setBackgroundColor(Color.rgb(230, 120, 40));
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdImpressed(this));
        return view;
    }

    public void reportClick() {
        listener.onAdClicked(this);
    }
}
