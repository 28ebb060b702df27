/*
 * Loads a Mintegral banner into a freshly built view and reports its load, failure and clicks to
 * adsListener. The unit id comes from adData.adId through MobvistaSDK.init. The view is handed out
 * only by getBannerView, and isReady reports the ready flag that the listener sets.
 */
package com.prirara.lib.nads.ad.mobvista;

import android.view.View;
import android.view.ViewGroup;

import com.fineboost.core.plugin.AppStart;
import com.mbridge.msdk.out.BannerAdListener;
import com.mbridge.msdk.out.MBBannerView;
import com.prirara.lib.ads.common.AdSize;
import com.prirara.lib.nads.ad.BannerAdAdapter;

/**
 * Banner adapter for Mintegral (Mobvista). Every loadAd builds a new 320x50 dp banner view with
 * this adapter's own listener.
 */
public class MobvistaBanner extends BannerAdAdapter {
    private MBBannerView bannerView;
    private BannerAdListener bannerListener;

    @Override
    public void loadAd() {
        // With no ad data nothing is loaded and no error is reported.
        if (adData == null) {
            return;
        }
        try {
            if (bannerListener == null) {
                bannerListener = createBannerListener();
            }
            String unitId = MobvistaSDK.init(adData);
            adsListener.onAdInit(adData);

            bannerView = new MBBannerView(AppStart.mApp, unitId);
            bannerView.setLayoutParams(new ViewGroup.LayoutParams(// w320dp h50dp
                    (int) (320 * AdSize.density), (int) (50 * AdSize.density)));
            bannerView.setBannerAdListener(bannerListener);

            adsListener.onAdStartLoad(adData);
            bannerView.load();
        } catch (Exception e) {
            // A throw anywhere above, including from a malformed adId, clears loading and reports
            // the error, and AdsListener then asks the manager to load again.
            loading = false;
            adsListener.onAdError(adData, "mobvista banner load error", e);
        }
    }

    private BannerAdListener createBannerListener() {
        return new BannerAdListener() {
            @Override
            public void onLoadSuccess() {
                // ready stays true until getBannerView hands the view out.
                ready = true;
                loading = false;
                adsListener.onAdLoadSucceeded(adData);
            }

            @Override
            public void onLoadFail(String errorMsg) {
                ready = false;
                loading = false;
                adsListener.onAdError(adData, errorMsg, null);
            }

            @Override
            public void onClick() {
                adsListener.onAdClicked(adData);
            }
        };
    }

    @Override
    public View getBannerView() {
        // Handing out the view counts as using it, as in FacebookBanner.
        ready = false;
        return bannerView;
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public String getName() {
        return "mobvista";
    }
}
