/*
 * Stand-in for the InMobi SDK's full-screen ad, which serves interstitials and rewarded videos
 * (outside code): a load fills as InMobiAdRequestStatus says; a show of a loaded ad reports that it
 * is displayed, that its rewards are unlocked, and that it is dismissed, after a post.
 */
package com.inmobi.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class InMobiInterstitial {
    public abstract static class Listener {
        public void onAdLoadSucceeded(InMobiInterstitial ad) {
        }

        public void onAdLoadFailed(InMobiInterstitial ad, InMobiAdRequestStatus status) {
        }

        public void onAdDisplayed(InMobiInterstitial ad) {
        }

        public void onRewardsUnlocked(InMobiInterstitial ad, Map<Object, Object> rewards) {
        }

        public void onAdDismissed(InMobiInterstitial ad) {
        }
    }

    private final long placementId;
    private final Listener listener;
    private boolean ready;

    public InMobiInterstitial(Context context, long placementId, Listener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void load() {
        InMobiAdRequestStatus.answer(placementId, () -> {
            ready = true;
            listener.onAdLoadSucceeded(this);
        }, status -> listener.onAdLoadFailed(this, status));
    }

    public boolean isReady() {
        return ready;
    }

    public void show() {
        if (!ready) return;
        ready = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onAdDisplayed(this);
            listener.onRewardsUnlocked(this, new HashMap<>());
            listener.onAdDismissed(this);
        });
    }
}
