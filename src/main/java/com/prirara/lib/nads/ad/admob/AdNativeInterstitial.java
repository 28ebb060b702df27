/*
 * show builds the view only at show time, from the current activity's orientation, and uses each
 * loaded ad once. The dialog's dismissal, by its close button or otherwise, is what reports the
 * close.
 */
package com.prirara.lib.nads.ad.admob;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Configuration;
import android.view.ViewGroup;

import com.fineboost.core.plugin.BaseAgent;
import com.fineboost.utils.DLog;
import com.google.android.gms.ads.nativead.NativeAd;
import com.prirara.lib.R;
import com.prirara.lib.nads.ad.InterstitialAdAdapter;

/**
 * Interstitial of the "adnative" line: a Google Mobile Ads native ad shown full screen in a Dialog
 * over the current activity (landscape or portrait layout); its close button ends it.
 */
public class AdNativeInterstitial extends InterstitialAdAdapter {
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
    public boolean isReady() {
        return ready && nativeAd != null;
    }

    @Override
    public void show(String page) {
        try {
            // Cleared first, so a show without an ad or an activity still leaves the adapter not
            // ready.
            ready = false;
            Activity activity = BaseAgent.currentActivity;
            if (nativeAd == null || activity == null) {
                return;
            }
            // super.show runs only once both the ad and an activity are present.
            super.show(page);
            boolean landscape = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
            ViewGroup view = AdMobSDK.inflate(activity, landscape ? R.layout.magic_interstitial_l_admob
                    : R.layout.magic_interstitial_p_admob_2, nativeAd);
            // Dropped once inflated, so the same ad is not shown twice.
            nativeAd = null;
            setImageWidth(view);
            final Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
            dialog.setContentView(view);
            view.findViewById(R.id.magic_nativeAdClose).setOnClickListener(v -> dialog.dismiss());
            // The close is reported from the dismiss listener, so closing with the back key counts
            // as well as the close button.
            dialog.setOnDismissListener(d -> adsListener.onAdClosed(adData));
            dialog.show();
        } catch (Exception e) {
            DLog.e("show error", e);
        }
    }

    @Override
    public String getName() {
        return "adnative";
    }
}
