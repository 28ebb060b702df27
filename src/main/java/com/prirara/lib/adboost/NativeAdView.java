/*
 * Native ad container of 320×250 dp that asks a NativeAdapter for an ad view and adds it as a
 * child. loadAd installs the listener and starts loading without passing a context. showAd
 * delegates display to the adapter. Each time the window becomes visible, the app listener
 * receives onAdShow.
 */
package com.prirara.lib.adboost;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.fineboost.utils.DLog;
import com.fineboost.utils.DeviceUtils;
import com.prirara.lib.adboost.adapter.AdAdapter;
import com.prirara.lib.adboost.adapter.AdAdapterListener;
import com.prirara.lib.adboost.adapter.NativeAdapter;
import com.prirara.lib.adboost.listener.AdListener;

public class NativeAdView extends RelativeLayout implements Ad {

    private AdListener adListener;

    private final NativeAdapter nativeAdapter = new NativeAdapter();

    public NativeAdView(Context context) {
        super(context);
        // Default size in pixels, converted from 320×250 dp, which matches
        // AdSize.MEDIUM_RECTANGLE.
        int width = DeviceUtils.dip2px(context, 320);
        int height = DeviceUtils.dip2px(context, 250);
        setLayoutParams(new ViewGroup.LayoutParams(width, height));
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    @Override
    public void loadAd() {

        nativeAdapter.setAdAdapterListener(new AdAdapterListener() {

            @Override
            public void onAdClicked(AdAdapter adAdapter) {
                if (adListener != null) adListener.onAdClicked();
            }

            @Override
            public void onAdLoaded(AdAdapter adAdapter, View view) {

                // The delivered view replaces any earlier one.
                removeAllViews();
                addView(view);
                if (adListener != null) adListener.onAdLoaded();
            }

            @Override
            public void onAdError(AdAdapter adAdapter, AdError adError) {
                if (adListener != null)
                    adListener.onAdError(adError.getErrorMessage());
            }
        });
        nativeAdapter.loadNativeAd();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Fires on every change to VISIBLE, so the app can receive onAdShow more than once for a
        // single load; exceptions from the listener are logged.
        switch (visibility) {
            case VISIBLE:
                try {
                    if (adListener != null)
                        adListener.onAdShow();
                } catch (Exception e) {
                    DLog.e(e);
                }
                break;
            // Hidden states are ignored.
            case INVISIBLE:
            case GONE:
                break;
        }
    }

    public void showAd() {
        if (nativeAdapter != null)
            nativeAdapter.showAd();
    }

    @Override
    public void destroy() {

    }

    @Override
    public String getPlacementId() {
        return AdType.NATIVE;
    }
}
