package com.prirara.lib.nads.ad.vungle;

import android.view.View;
import android.view.ViewGroup;

import com.fineboost.core.plugin.AppStart;
import com.fineboost.utils.DLog;
import com.prirara.lib.ads.common.AdSize;
import com.prirara.lib.nads.ad.BannerAdAdapter;
import com.vungle.warren.Vungle;

/**
 * Vungle banner (320x50 dp): loads its placement once the SDK has started; getBannerView hands out
 * the view of the loaded placement, or the last one when none is loaded.
 */
public class VungleBanner extends BannerAdAdapter {
    private final Vungle.LoadAdCallback loadCallback = VungleSDK.loadCallback(this);
    private final Vungle.PlayAdCallback playCallback = VungleSDK.playCallback(this);
    private View bannerView;

    @Override
    public void loadAd() {
        try {
            adId = adData.adId;
            VungleSDK.load(this, loadCallback);
        } catch (Exception e) {
            DLog.e("loadAd error", e);
        }
    }

    @Override
    public boolean isReady() {
        return ready && Vungle.canPlayAd(adId);
    }

    @Override
    public View getBannerView() {
        ready = false;
        View view = Vungle.getAdView(AppStart.mApp, adId, playCallback);
        if (view != null) {
            view.setLayoutParams(new ViewGroup.LayoutParams((int) (320 * AdSize.density), (int) (50 * AdSize.density)));
            bannerView = view;
        }
        return bannerView;
    }

    @Override
    public String getName() {
        return "vungle";
    }
}
