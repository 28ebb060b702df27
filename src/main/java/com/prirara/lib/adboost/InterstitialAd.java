/*
 * Process-wide interstitial that begins loading the first time getInstance runs. It relays the
 * adapter's load, show, click, error and close events to one app listener. Display goes through
 * show with a placement name, and hasInterstitial asks the adapter whether that placement has an
 * ad. On close, the adapter is destroyed before the app is told.
 */
package com.prirara.lib.adboost;

import com.fineboost.core.plugin.AppStart;
import com.fineboost.utils.DLog;
import com.prirara.lib.adboost.adapter.AdAdapter;
import com.prirara.lib.adboost.adapter.AdAdapterListener;
import com.prirara.lib.adboost.adapter.InterstitialAdapter;
import com.prirara.lib.adboost.listener.AdListener;

public class InterstitialAd implements Ad {

    private AdListener adListener;

    private final InterstitialAdapter interstitialAdapter = new InterstitialAdapter();

    /**
     * Holder idiom: the instance is created lazily and thread-safely on the first getInstance
     * call.
     */
    private static class SingletonHolder {
        private static final InterstitialAd instance = new InterstitialAd();
    }

    public static InterstitialAd getInstance() {
        return SingletonHolder.instance;
    }

    public static boolean hasInterstitial(String placement) {
        return InterstitialAdapter.hasInterstitial(placement);
    }


    private InterstitialAd() {
        // Loads with AppStart.mApp, which must be set by the first getInstance call; events that
        // arrive before setAdListener reach no one.
        loadAd();
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    @Override
    public void loadAd() {
        interstitialAdapter.setAdAdapterListener(new AdAdapterListener() {

            @Override
            public void onAdClicked(AdAdapter adAdapter) {
                if (adListener != null) adListener.onAdClicked();
            }

            @Override
            public void onAdLoaded(AdAdapter adAdapter) {
                if (adListener != null)
                    adListener.onAdLoaded();
            }

            @Override
            public void onAdError(AdAdapter adAdapter, AdError adError) {
                if (adListener != null && adError != null) {
                    adListener.onAdError(adError.getErrorMessage());
                }
            }

            @Override
            public void onAdShow(AdAdapter adAdapter) {
                if (adListener != null)
                    adListener.onAdShow();
            }

            @Override
            public void onAdClose(AdAdapter adAdapter) {
                // Adapter cleanup runs before onAdClosed, so the app's close handler sees the
                // adapter already destroyed.
                destroy();
                if (adListener != null)
                    adListener.onAdClosed();
            }
        });
        interstitialAdapter.loadInterstitialAd(AppStart.mApp);
    }

    public void show(String placement) {
        try {
            // Exceptions are logged rather than thrown to the caller.
            if (interstitialAdapter != null)
                interstitialAdapter.show(placement);
        } catch (Exception e) {
            DLog.e("Interstitial show e", e);
        }
    }

    @Override
    public void destroy() {
        // Errors from the adapter's cleanup are logged and swallowed, so the close callback still
        // runs.
        try {
            if (interstitialAdapter != null)
                interstitialAdapter.onDestroy();
        } catch (Exception e) {
            DLog.e("interstitial destory e", e);
        }
    }

    @Override
    public String getPlacementId() {
        return AdType.INTERSTITIAL;
    }
}
