/*
 * Wraps the in-house BannerAdView as a lazily created singleton banner adapter that reports its
 * lifecycle to adsListener. loadAd builds the view and its listener once, then sizes and loads the
 * view on every call. The listener callbacks set the inherited ready and loading flags, and
 * isReady and getBannerView read those flags. getBannerView clears readiness, so a new load must
 * succeed before isReady can return true again.
 */
package com.prirara.lib.nads.ad.self;

import android.view.View;

import com.fineboost.core.plugin.AppStart;
import com.prirara.lib.adboost.AdSize;
import com.prirara.lib.adboost.BannerAdView;
import com.prirara.lib.adboost.listener.AdListener;
import com.prirara.lib.adboost.model.DataAdapter;
import com.prirara.lib.nads.ad.BannerAdAdapter;
import com.prirara.lib.nads.model.AdsData;
import com.prirara.lib.nads.service.AdConfigService;

public class SelfBanner extends BannerAdAdapter {
    private static SelfBanner instance;
    private BannerAdView bannerView;

    /**
     * getName() labels adData, so the network name and the ad id are the same fixed string.
     */
    private SelfBanner() {
        adData = new AdsData(getName(), "banner");
        adData.adId = getName();
    }

    public static SelfBanner getInstance() {
        if (instance == null) {
            instance = new SelfBanner();
        }
        return instance;
    }

    @Override
    public void loadAd() {
        // The view and listener are built only on the first load, so onAdInit fires once per
        // instance and later calls reuse the same view.
        if (bannerView == null) {
            adsListener.onAdInit(adData);
            bannerView = new BannerAdView(AppStart.mApp);
            bannerView.setAdListener(createAdListener());
        }

        // The size is read again on each load: style 0 gives the standard banner, and any other
        // value gives the smart size.
        if (AdConfigService.banner_style == 0)
            bannerView.setAdSize(AdSize.BANNER);
        else
            bannerView.setAdSize(AdSize.SMART_BANNER);
        loading = true;
        bannerView.loadAd();
        adsListener.onAdStartLoad(adData);
    }

    private AdListener createAdListener() {

        return new AdListener() {
            @Override
            public void onAdError(String s) {
                ready = false;
                loading = false;
                adsListener.onAdError(adData, s, null);
            }

            @Override
            public void onAdLoaded() {
                ready = true;
                loading = false;
                adsListener.onAdLoadSucceeded(adData);
            }

            @Override
            public void onAdClicked() {
                adsListener.onAdClicked(adData);
            }
        };

    }

    @Override
    public View getBannerView() {
        // Readiness is cleared before the view is handed out, so isReady stays false until
        // onAdLoaded fires again.
        ready = false;
        if (bannerView != null) {
            bannerView.showAd();
        }
        // The view is returned only when DataAdapter reports banner inventory for no specific
        // page; otherwise the caller gets null, even though showAd has already run.
        boolean hasSelfAd = DataAdapter.hasSelfAd("banner", null);
        if (hasSelfAd) {
            return bannerView;
        } else {
            return null;
        }
    }

    @Override
    public boolean isReady() {
        return ready && bannerView != null && bannerView.isReady();
    }

    @Override
    public String getName() {
        return "fineadboost";
    }
}
