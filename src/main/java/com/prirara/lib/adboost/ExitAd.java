/*
 * Process-wide exit-dialog ad that starts loading the first time getInstance is called and
 * forwards the adapter's events to one app listener. Loading begins in the constructor, so any
 * callbacks that arrive before setAdListener are dropped. After that, load, exit, decline, click
 * and error events reach the listener. show hands display to the adapter and swallows any
 * exception it throws.
 */
package com.prirara.lib.adboost;

import com.fineboost.core.plugin.AppStart;
import com.fineboost.utils.DLog;
import com.prirara.lib.adboost.adapter.AdAdapter;
import com.prirara.lib.adboost.adapter.ExitAdapter;
import com.prirara.lib.adboost.adapter.ExitAdapterListener;
import com.prirara.lib.adboost.listener.ExitListener;

public class ExitAd implements Ad {

    private ExitListener listener;

    private final ExitAdapter exitAdapter = new ExitAdapter();

    public boolean hasShowExit;


    /**
     * Holder idiom: the instance is built lazily and thread-safely on the first getInstance call.
     */
    private static class SingletonHolder {
        private static final ExitAd instance = new ExitAd();
    }

    public static ExitAd getInstance() {
        return SingletonHolder.instance;
    }

    private ExitAd() {
        // Loads with AppStart.mApp as the context, so that value must already be set before the
        // first getInstance call.
        loadAd();
    }

    public void setAdListener(ExitListener listener) {
        this.listener = listener;
    }

    @Override
    public void loadAd() {
        exitAdapter.setExitAdapterListener(new ExitAdapterListener() {

            @Override
            public void onAdLoaded(AdAdapter adAdapter) {
                super.onAdLoaded(adAdapter);
                if (listener != null)
                    listener.onAdLoaded();
            }

            @Override
            public void onExitClicked(AdAdapter adAdapter) {
                if (listener != null)
                    listener.onExit();
            }

            @Override
            public void onNoClicked(AdAdapter adAdapter) {
                if (listener != null)
                    listener.onNo();
            }

            @Override
            public void onAdClicked(AdAdapter adapter) {
                if (listener != null)
                    listener.onAdClicked();
            }

            // Errors that arrive without an AdError object are not reported.
            @Override
            public void onAdError(AdAdapter adAdapter, AdError adError) {
                if (listener != null && adError != null) {
                    listener.onAdError(adError.getErrorMessage());
                }
            }
        });
        exitAdapter.loadExitAd(AppStart.mApp);
    }

    public void show() {
        try {
            // Exceptions from the adapter are logged and never rethrown to the caller.
            if (exitAdapter != null)
                exitAdapter.show();
        } catch (Exception e) {
            DLog.e("Interstitial show e", e);
        }
    }

    @Override
    public void destroy() {
    }

    @Override
    public String getPlacementId() {
        return AdType.INTERSTITIAL;
    }

}
