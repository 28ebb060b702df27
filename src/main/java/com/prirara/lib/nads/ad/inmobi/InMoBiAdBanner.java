/*
 * Loads InMobi banners. loadAd makes a new 320x50 dp banner for the numeric placement id and loads
 * it. One listener, shared by every banner, reports load success and failure through
 * InMoBiAdEvents and clicks through adsListener.
 */
package com.prirara.lib.nads.ad.inmobi;

import android.view.View;
import android.view.ViewGroup;

import com.fineboost.core.plugin.AppStart;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiBanner;
import com.prirara.lib.ads.common.AdSize;
import com.prirara.lib.nads.ad.BannerAdAdapter;

/**
 * InMobi banner (320x50 dp): each load makes a new banner for the placement.
 */
public class InMoBiAdBanner extends BannerAdAdapter {
    private InMobiBanner banner;

    private final InMobiBanner.Listener listener = new InMobiBanner.Listener() {
        @Override
        public void onAdLoadSucceeded(InMobiBanner ad) {
            InMoBiAdEvents.loaded(InMoBiAdBanner.this);
        }

        @Override
        public void onAdLoadFailed(InMobiBanner ad, InMobiAdRequestStatus status) {
            InMoBiAdEvents.failed(InMoBiAdBanner.this, status.getMessage());
        }

        @Override
        public void onAdClicked(InMobiBanner ad) {
            adsListener.onAdClicked(adData);
        }
    };

    @Override
    public void loadAd() {
        try {
            adId = adData.adId;
            // startLoad parses adId as a long, so "123" gives 123L, while a non-numeric id throws
            // and lands in the catch as a failed load.
            banner = new InMobiBanner(AppStart.mApp, InMoBiAdEvents.startLoad(this));
            // The size is given in pixels: with AdSize.density at 2.0 the banner is 640x100.
            banner.setLayoutParams(new ViewGroup.LayoutParams((int) (320 * AdSize.density), (int) (50 * AdSize.density)));
            banner.setListener(listener);
            banner.load();
        } catch (Exception e) {
            InMoBiAdEvents.failed(this, e.toString());
        }
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public View getBannerView() {
        ready = false;
        // Returns the latest banner whether or not it has loaded, or null before any load.
        return banner;
    }

    @Override
    public String getName() {
        return "inmobi";
    }
}
