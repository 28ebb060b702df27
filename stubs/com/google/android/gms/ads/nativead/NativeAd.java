/*
 * Stand-in for Google Mobile Ads' native ad (outside code): placeholder assets (text and
 * solid-colour pictures); a NativeAdView that shows it reports its impression once, and clicks, to
 * the listener of the loader that made it.
 */
package com.google.android.gms.ads.nativead;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.AdListener;

import java.util.Collections;
import java.util.List;

public class NativeAd {
    private final AdListener listener;
    private boolean seen;

    public NativeAd(AdListener listener) {
        this.listener = listener;
    }

    public String getHeadline() {
        return "Sample ad";
    }

    public String getBody() {
        return "A placeholder native ad.";
    }

    public String getCallToAction() {
        return "Open";
    }

    public Image getIcon() {
        return new Image(Color.rgb(66, 133, 244));
    }

    public List<Image> getImages() {
        return Collections.singletonList(new Image(Color.rgb(52, 168, 83)));
    }

    void recordImpression() {
        if (seen) return;
        seen = true;
        listener.onAdImpression();
    }

    void recordClick() {
        listener.onAdClicked();
    }

    public static class Image {
        private final int color;

        Image(int color) {
            this.color = color;
        }

        public Drawable getDrawable() {
            return new ColorDrawable(color);
        }
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
