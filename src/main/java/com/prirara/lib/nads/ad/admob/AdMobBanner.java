/*
 * Hands out one AdView per load: AdMobSDK's listener sets ready when the view fills, and handing
 * out the view clears it.
 */
package com.prirara.lib.nads.ad.admob;

import static com.prirara.lib.ads.common.AdSize.ADSIZE_UNIT_468;
import static com.prirara.lib.ads.common.AdSize.ADSIZE_UNIT_728;

import android.view.View;
import android.view.ViewGroup;

import com.fineboost.core.plugin.AppStart;
import com.fineboost.utils.DLog;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.prirara.lib.nads.ad.BannerAdAdapter;

/**
 * Banner adapter for Google Mobile Ads: each load builds a new AdView, full width, its height
 * following the device's ad size class.
 */
public class AdMobBanner extends BannerAdAdapter {
    private AdView adView;

    @Override
    public void loadAd() {
        try {
            adId = adData.adId;
            com.prirara.lib.ads.common.AdSize unit = com.prirara.lib.ads.common.AdSize.adSize;
            // 728 maps to LEADERBOARD and 468 to FULL_BANNER; any other class, 320 included, maps
            // to BANNER.
            AdSize size = unit == ADSIZE_UNIT_728 ? AdSize.LEADERBOARD
                    : unit == ADSIZE_UNIT_468 ? AdSize.FULL_BANNER : AdSize.BANNER;
            adView = new AdView(AppStart.mApp);
            adView.setAdSize(size);
            adView.setAdUnitId(adId);
            // The height is the size's dp height times density: BANNER's 50 dp at density 2.0
            // gives 100 px.
            adView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                    , (int) (size.getHeight() * com.prirara.lib.ads.common.AdSize.density)));
            // request also reports init and load start to adsListener before it builds the
            // request.
            adView.setAdListener(AdMobSDK.adListener(this));
            adView.loadAd(AdMobSDK.request(this));
        } catch (Exception e) {
            DLog.e("loadAd error", e);
        }
    }

    @Override
    public View getBannerView() {
        // Clearing ready keeps the same view from being handed out twice; the view stays until the
        // next load or destroy.
        ready = false;
        return adView;
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
        super.onDestroy();
    }

    @Override
    public String getName() {
        return "admob";
    }
}
