/*
 * The banner view is inflated inside loadNative's callback, before AdMobSDK marks the adapter
 * ready, so the view exists by the time the load is reported.
 */
package com.prirara.lib.nads.ad.admob;

import android.view.View;
import android.view.ViewGroup;

import com.fineboost.core.plugin.AppStart;
import com.fineboost.utils.DLog;
import com.prirara.lib.R;
import com.prirara.lib.ads.common.AdSize;
import com.prirara.lib.nads.ad.BannerAdAdapter;

/**
 * Banner of the "adnative" line: a Google Mobile Ads native ad shown in
 * R.layout.magic_banner_admob, 320x50 dp.
 */
public class AdNativeBanner extends BannerAdAdapter {
    private View bannerView;

    @Override
    public void loadAd() {
        try {
            AdMobSDK.loadNative(this, nativeAd -> {
                bannerView = AdMobSDK.inflate(AppStart.mApp, R.layout.magic_banner_admob, nativeAd);
                // A fixed 320x50 dp scaled by density: at density 1.5 that is 480x75 px.
                bannerView.setLayoutParams(new ViewGroup.LayoutParams((int) (320 * AdSize.density)
                        , (int) (50 * AdSize.density)));
            });
        } catch (Exception e) {
            DLog.e("loadAd error", e);
        }
    }

    @Override
    public View getBannerView() {
        // Taking the view clears ready, so it is not handed out twice; the view is kept until the
        // next load replaces it.
        ready = false;
        return bannerView;
    }

    @Override
    public boolean isReady() {
        return ready && bannerView != null;
    }

    @Override
    public String getName() {
        return "adnative";
    }
}
