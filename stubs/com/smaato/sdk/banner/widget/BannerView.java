/*
 * Stand-in for the Smaato SDK's banner view (outside code): a plain placeholder that shows; a
 * request with an ad space id fills after a post to the main looper, one without fails.
 */
package com.smaato.sdk.banner.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.smaato.sdk.banner.ad.AutoReloadInterval;
import com.smaato.sdk.banner.ad.BannerAdSize;

public class BannerView extends FrameLayout {
    private EventListener eventListener;

    public interface EventListener {
        void onAdLoaded(BannerView bannerView);

        void onAdFailedToLoad(BannerView bannerView, BannerError bannerError);

        void onAdImpression(BannerView bannerView);

        void onAdClicked(BannerView bannerView);

        void onAdTTLExpired(BannerView bannerView);
    }

    public BannerView(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(0, 150, 136));
    }

    public void loadAd(String adSpaceId, BannerAdSize size) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (eventListener == null) return;
            if (TextUtils.isEmpty(adSpaceId)) eventListener.onAdFailedToLoad(this, BannerError.NO_AD_AVAILABLE);
            else eventListener.onAdLoaded(this);
        });
    }

    public void setAutoReloadInterval(AutoReloadInterval interval) {
    }

    public void setEventListener(EventListener eventListener) {
        this.eventListener = eventListener;
    }

    public void destroy() {
        eventListener = null;
        removeAllViews();
    }
}
