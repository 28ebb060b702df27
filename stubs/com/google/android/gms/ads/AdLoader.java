/*
 * Stand-in for Google Mobile Ads' native ad loader and its builder (outside code): a request with
 * an ad unit id fills after a post to the main looper, one without fails.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.android.gms.ads.nativead.NativeAd;

public class AdLoader {
    private final String adUnitId;
    private NativeAd.OnNativeAdLoadedListener onLoaded;
    private AdListener listener;

    private AdLoader(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(adUnitId)) {
                listener.onAdFailedToLoad(new LoadAdError(3, "No fill."));
            } else {
                onLoaded.onNativeAdLoaded(new NativeAd(listener));
            }
        });
    }

    public static class Builder {
        private final AdLoader loader;

        public Builder(Context context, String adUnitId) {
            loader = new AdLoader(adUnitId);
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener onLoaded) {
            loader.onLoaded = onLoaded;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            loader.listener = listener;
            return this;
        }

        public AdLoader build() {
            return loader;
        }
    }
}
