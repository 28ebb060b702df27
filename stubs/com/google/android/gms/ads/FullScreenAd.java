/*
 * Stand-in for what Google Mobile Ads' full-screen ads share (outside code): a load with an ad
 * unit id fills after a post to the main looper, one without fails; a loaded ad shows once,
 * reporting after a post its impression, then what it gives (a reward), then its dismissal.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public abstract class FullScreenAd {
    private FullScreenContentCallback callback;
    private boolean shown;

    protected static <T extends FullScreenAd> void fill(String adUnitId, T ad, AdLoadCallback<T> callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(adUnitId)) {
                callback.onAdFailedToLoad(new LoadAdError(3, "No fill."));
            } else {
                callback.onAdLoaded(ad);
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    protected void present(Runnable content) {
        if (shown) return;
        shown = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) callback.onAdImpression();
            content.run();
            if (callback != null) callback.onAdDismissedFullScreenContent();
        });
    }
}
