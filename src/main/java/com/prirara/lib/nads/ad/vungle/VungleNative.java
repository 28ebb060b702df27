/*
 * Loading goes through VungleSDK, which waits for the SDK to start. The callbacks it builds for
 * this adapter set ready and loading and forward events to adsListener.
 */
package com.prirara.lib.nads.ad.vungle;

import android.view.View;
import android.view.ViewGroup;

import com.fineboost.core.plugin.AppStart;
import com.fineboost.utils.DLog;
import com.prirara.lib.nads.ad.NativeAdAdapter;
import com.vungle.warren.Vungle;

/**
 * Vungle native ad: loads its placement once the SDK has started; bindView fills adLayout with the
 * view of the loaded placement.
 */
public class VungleNative extends NativeAdAdapter {
    private final Vungle.LoadAdCallback loadCallback = VungleSDK.loadCallback(this);
    private final Vungle.PlayAdCallback playCallback = VungleSDK.playCallback(this);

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
    public void bindView(String page) {
        // ready is cleared before asking for the view, so a null view still leaves the adapter
        // needing a new load.
        ready = false;
        View view = Vungle.getAdView(AppStart.mApp, adId, playCallback);
        if (view != null) {
            adData.page = page;
            // Old views are removed first, so adLayout holds only this placement's view, stretched
            // to fill it.
            adLayout.removeAllViews();
            adLayout.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public String getName() {
        return "vungle";
    }
}
