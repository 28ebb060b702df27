/*
 * Wraps the in-house NativeAdView as a singleton native adapter. Each loadAd builds a fresh view
 * with a new listener and starts loading it. The listener sets the inherited ready and loading
 * flags, and isReady returns the ready flag directly. bindView puts the most recently built view
 * into the inherited adLayout and shows it, so loadAd must run, and adLayout must be set, before
 * binding.
 */
package com.prirara.lib.nads.ad.self;

import com.fineboost.core.plugin.AppStart;
import com.prirara.lib.adboost.NativeAdView;
import com.prirara.lib.adboost.listener.AdListener;
import com.prirara.lib.adboost.model.DataAdapter;
import com.prirara.lib.nads.ad.NativeAdAdapter;
import com.prirara.lib.nads.model.AdsData;

public class SelfNative extends NativeAdAdapter {

    private static SelfNative instance;
    private NativeAdView nativeAdView;

    private SelfNative() {
        adData = new AdsData(getName(), "native");
        adData.adId = getName();
    }

    public static SelfNative getInstance() {
        if (instance == null) {
            instance = new SelfNative();
        }
        return instance;
    }

    @Override
    public void loadAd() {
        // Unlike the banner adapter, every call reports onAdInit and replaces nativeAdView with a
        // new view.
        adsListener.onAdInit(adData);
        nativeAdView = new NativeAdView(AppStart.mApp);
        nativeAdView.setAdListener(createAdListener());
        loading = true;
        nativeAdView.loadAd();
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

            @Override
            public void onAdShow() {
                // A shown ad is used up: ready drops to false until the next onAdLoaded.
                super.onAdShow();
                ready = false;
                loading = false;
            }
        };

    }

    @Override
    public void bindView(String page) {
        adData.page = page;
        // Binding needs a layout, a built view and in-house native inventory for this page; if any
        // of these is missing, the layout is left as it is and no show is reported.
        if (adLayout != null && nativeAdView != null && DataAdapter.hasSelfAd("native", page)) {
            // Clearing the layout first also detaches nativeAdView if it was bound here before,
            // because Android rejects adding a view that already has a parent.
            adLayout.removeAllViews();
            adsListener.onAdShow(adData);
            adLayout.addView(nativeAdView);
            nativeAdView.showAd();
        }
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public String getName() {
        return "fineadboost";
    }
}
