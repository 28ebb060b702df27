/*
 * Stand-in for Google Mobile Ads' native ad view (outside code): the ad it registers reports its
 * impression once the view is on a window, and a click on its call-to-action view.
 */
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
    private NativeAd nativeAd;

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallToActionView(View view) {
        view.setOnClickListener(v -> {
            if (nativeAd != null) nativeAd.recordClick();
        });
    }

    public void setNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
        if (isAttachedToWindow()) nativeAd.recordImpression();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (nativeAd != null) nativeAd.recordImpression();
    }
}
