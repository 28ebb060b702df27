/*
 * Banner container that asks a BannerAdapter for an ad view and shows it at the bottom centre of
 * this layout. loadAd clears readiness, passes the current size to the adapter and installs a
 * listener. When the adapter delivers a view, it replaces any earlier child, is sized from adSize,
 * and isReady becomes true before the app's listener is notified.
 */
package com.prirara.lib.adboost;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.prirara.lib.adboost.adapter.AdAdapter;
import com.prirara.lib.adboost.adapter.AdAdapterListener;
import com.prirara.lib.adboost.adapter.BannerAdapter;
import com.prirara.lib.adboost.listener.AdListener;

public class BannerAdView extends RelativeLayout implements Ad {

    /**
     * Defaults to SMART_BANNER, so without a setAdSize call the banner spans the parent's width.
     */
    private AdSize adSize = AdSize.SMART_BANNER;

    private AdListener adListener;
    private boolean isReady;
    private View view;
    private final BannerAdapter bannerAdapter = new BannerAdapter();

    public BannerAdView(Context context) {
        super(context);
        setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Must be called before loadAd for the size to reach the adapter; the loaded callback reads
     * this field again for the child's layout size.
     */
    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    @Override
    public void loadAd() {

        isReady = false;

        bannerAdapter.setAdSize(adSize);
        bannerAdapter.setAdAdapterListener(new AdAdapterListener() {

            @Override
            public void onAdClicked(AdAdapter adAdapter) {
                if (adListener != null) adListener.onAdClicked();
            }

            @Override
            public void onAdLoaded(AdAdapter adAdapter, View view) {
                // With SMART_BANNER this is -1, meaning MATCH_PARENT, and the height is the
                // adaptive one.
                int viewWidth = adSize.getWidthInPixels(getContext());
                int viewHeight = adSize.getHeightInPixels(getContext());

                BannerAdView.this.view = view;

                removeAllViews();
                addView(BannerAdView.this.view, new ViewGroup.LayoutParams(viewWidth, viewHeight));

                // Set before the app callback, so isReady() already reports true inside
                // onAdLoaded.
                isReady = true;

                if (adListener != null)
                    adListener.onAdLoaded();
            }

            @Override
            public void onAdError(AdAdapter adAdapter, AdError adError) {
                isReady = false;
                if (adListener != null && adError != null) {
                    adListener.onAdError(adError.getErrorMessage());
                }
            }
        });
        bannerAdapter.loadBannerAd(getContext());
    }

    public boolean isReady() {
        return isReady;
    }

    /**
     * Display is left to the adapter; this layout only holds the view the adapter delivered.
     */
    public void showAd() {

        if (bannerAdapter != null)
            bannerAdapter.showAd();
    }

    @Override
    public void destroy() {
        // Only the held child view is released; the adapter is kept, so loadAd can be called
        // again.
        removeAllViews();
        view = null;
    }

    @Override
    public String getPlacementId() {
        return AdType.BANNER;
    }
}
