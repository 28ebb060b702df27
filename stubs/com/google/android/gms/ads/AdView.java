/*
 * Stand-in for Google Mobile Ads' banner view (outside code): a plain placeholder that shows; a
 * request with an ad unit id fills after a post to the main looper, one without fails; a loaded
 * banner reports an impression when it goes on a window, and a click on it.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private String adUnitId;
    private AdListener listener;
    private boolean loaded;

    public AdView(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(66, 133, 244));
        setOnClickListener(v -> {
            if (loaded) listener.onAdClicked();
        });
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(adUnitId)) {
                listener.onAdFailedToLoad(new LoadAdError(3, "No fill."));
            } else {
                loaded = true;
                listener.onAdLoaded();
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (loaded) listener.onAdImpression();
    }

    public void destroy() {
        loaded = false;
    }
}
