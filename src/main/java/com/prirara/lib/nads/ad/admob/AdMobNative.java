/*
 * loadAd stores the native ad from loadNative's callback before AdMobSDK marks the adapter ready,
 * so the flag is not set ahead of the ad.
 */
package com.prirara.lib.nads.ad.admob;

import android.widget.RelativeLayout;

import com.fineboost.core.plugin.AppStart;
import com.fineboost.utils.DLog;
import com.google.android.gms.ads.nativead.NativeAd;
import com.prirara.lib.R;
import com.prirara.lib.nads.ad.NativeAdAdapter;

/**
 * Native adapter for Google Mobile Ads: bindView shows the loaded ad in R.layout.magic_native_admob
 * inside adLayout.
 */
public class AdMobNative extends NativeAdAdapter {
    private NativeAd nativeAd;

    @Override
    public void loadAd() {
        try {
            AdMobSDK.loadNative(this, ad -> nativeAd = ad);
        } catch (Exception e) {
            DLog.e("loadAd error", e);
        }
    }

    @Override
    public void bindView(String page) {
        // The page is recorded even when nothing can be bound.
        adData.page = page;
        if (adLayout != null && nativeAd != null) {
            // Binding clears ready, so one loaded ad is bound once; its view replaces whatever
            // adLayout held.
            ready = false;
            adLayout.removeAllViews();
            adLayout.addView(AdMobSDK.inflate(AppStart.mApp, R.layout.magic_native_admob, nativeAd)
                    , new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    public boolean isReady() {
        return ready && nativeAd != null;
    }

    @Override
    public String getName() {
        return "admob";
    }
}
