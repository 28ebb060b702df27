/*
 * Stand-in for the Smaato SDK's interstitial loader (outside code): a request with an ad space id
 * fills after a post to the main looper, one without fails.
 */
package com.smaato.sdk.interstitial;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class Interstitial {
    public static void loadAd(String adSpaceId, EventListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(adSpaceId)) listener.onAdFailedToLoad(new InterstitialRequestError());
            else listener.onAdLoaded(new InterstitialAd(listener));
        });
    }
}
