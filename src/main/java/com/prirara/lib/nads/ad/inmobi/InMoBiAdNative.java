/*
 * Loads InMobi native ads: each loadAd makes a new ad for the numeric placement id. One listener
 * sends load results to InMoBiAdEvents and sends impressions and clicks to adsListener. bindView
 * uses the ad only when a load has succeeded and the ad has not been bound yet.
 */
package com.prirara.lib.nads.ad.inmobi;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fineboost.core.plugin.AppStart;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiNative;
import com.prirara.lib.nads.ad.NativeAdAdapter;

/**
 * InMobi native ad: each load makes a new ad for the placement; bindView fills adLayout with its
 * title, description, main view and call to action (in that order), built in code.
 */
public class InMoBiAdNative extends NativeAdAdapter {
    private InMobiNative nativeAd;

    private final InMobiNative.Listener listener = new InMobiNative.Listener() {
        @Override
        public void onAdLoadSucceeded(InMobiNative ad) {
            InMoBiAdEvents.loaded(InMoBiAdNative.this);
        }

        @Override
        public void onAdLoadFailed(InMobiNative ad, InMobiAdRequestStatus status) {
            InMoBiAdEvents.failed(InMoBiAdNative.this, status.getMessage());
        }

        @Override
        public void onAdImpressed(InMobiNative ad) {
            adsListener.onAdShow(adData);
        }

        @Override
        public void onAdClicked(InMobiNative ad) {
            adsListener.onAdClicked(adData);
        }
    };

    @Override
    public void loadAd() {
        try {
            adId = adData.adId;
            // A non-numeric adId throws inside startLoad and reaches the catch as a failed load.
            nativeAd = new InMobiNative(AppStart.mApp, InMoBiAdEvents.startLoad(this), listener);
            nativeAd.load();
        } catch (Exception e) {
            InMoBiAdEvents.failed(this, e.toString());
        }
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public void bindView(String page) {
        // Binding needs a fresh successful load; because ready is cleared right after, a second
        // bindView without a new load does nothing.
        if (!ready) {
            return;
        }
        ready = false;
        adData.page = page;
        final InMobiNative ad = nativeAd;
        LinearLayout box = new LinearLayout(AppStart.mApp);
        box.setOrientation(LinearLayout.VERTICAL);
        for (String text : new String[]{ad.getAdTitle(), ad.getAdDescription(), ad.getAdCtaText()}) {
            TextView view = new TextView(AppStart.mApp);
            view.setText(text);
            box.addView(view);
        }
        // Inserting at index 2 puts the main view between the description and the call-to-action
        // text (title 0, description 1, view 2, call to action 3). Its zero height with weight 1
        // gives it whatever space the texts leave.
        box.addView(ad.getPrimaryView(AppStart.mApp), 2, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        // Taps anywhere on the box are passed to the SDK through reportClick.
        box.setOnClickListener(v -> ad.reportClick());
        adLayout.removeAllViews();
        adLayout.addView(box, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public String getName() {
        return "inmobi";
    }
}
