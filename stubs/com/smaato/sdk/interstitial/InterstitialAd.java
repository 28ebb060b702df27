/*
 * Stand-in for the Smaato SDK's loaded interstitial (outside code): the first show reports open,
 * impression and close after a post to the main looper; a second one reports an error.
 */
package com.smaato.sdk.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private final EventListener listener;
    private boolean shown;

    InterstitialAd(EventListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        final boolean again = shown;
        shown = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (again) {
                listener.onAdError(this, InterstitialError.AD_UNLOADED);
                return;
            }
            listener.onAdOpened(this);
            listener.onAdImpression(this);
            listener.onAdClosed(this);
        });
    }
}
