/*
 * Stand-in for Facebook Audience Network's banner (outside code): a plain placeholder that shows;
 * a request with a placement id fills after a post to the main looper, one without fails; a click
 * is reported.
 */
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout implements Ad {
    private final String placementId;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        setBackgroundColor(Color.rgb(66, 103, 178));
    }

    public AdConfig buildLoadAdConfig() {
        return new AdConfig();
    }

    public void loadAd(AdConfig config) {
        final AdListener listener = config.listener;
        setOnClickListener(v -> listener.onAdClicked(this));
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!config.fills(placementId)) {
                listener.onError(this, new AdError(1001, "No fill"));
            } else {
                listener.onAdLoaded(this);
            }
        });
    }

    @Override
    public void destroy() {
        removeAllViews();
    }
}
