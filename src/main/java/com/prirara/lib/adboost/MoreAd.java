/*
 * Process-wide "more" ad that starts loading on the first getInstance call and relays adapter
 * events to adListener. hasMore requires both self-ad data for the MORE placement and an ad on the
 * adapter side. show delegates display to the adapter, and closing destroys the adapter before
 * notifying the listener.
 */
package com.prirara.lib.adboost;

import com.fineboost.core.plugin.AppStart;
import com.fineboost.utils.DLog;
import com.prirara.lib.adboost.adapter.AdAdapter;
import com.prirara.lib.adboost.adapter.AdAdapterListener;
import com.prirara.lib.adboost.adapter.MoreAdapter;
import com.prirara.lib.adboost.listener.AdListener;
import com.prirara.lib.adboost.model.DataAdapter;

public class MoreAd implements Ad {

    private AdListener adListener;

    private final MoreAdapter moreAdapter = new MoreAdapter();

    /**
     * The instance is created lazily and thread-safely on the first getInstance call.
     */
    private static class SingletonHolder {
        private static final MoreAd instance = new MoreAd();
    }

    public static MoreAd getInstance() {
        return SingletonHolder.instance;
    }

    private MoreAd() {
        // Loads with AppStart.mApp, which must already be set at this point.
        loadAd();
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    @Override
    public void loadAd() {
        moreAdapter.setAdAdapterListener(new AdAdapterListener() {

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
                    // Sends the error's toString() form rather than getErrorMessage.
                    adListener.onAdError(adError.toString());
                }
            }

            @Override
            public void onAdClose(AdAdapter adAdapter) {
                // The adapter is destroyed before the close callback fires.
                destroy();
                if (adListener != null)
                    adListener.onAdClosed();
            }
        });
        moreAdapter.loadMoreAd(AppStart.mApp);
    }

    public boolean hasMore() {
        // The && short-circuits, so MoreAdapter.hasMore is not called when no self ad exists.
        return DataAdapter.hasSelfAd(AdType.MORE, null) && MoreAdapter.hasMore();
    }

    public void show() {
        try {
            // Any exception from showing is logged and never thrown.
            if (moreAdapter != null) {
                moreAdapter.show();
            }
        } catch (Exception e) {
            DLog.e("more show e", e);
        }
    }

    @Override
    public void destroy() {
        try {
            if (moreAdapter != null) {
                moreAdapter.onDestroy();
            }
        } catch (Exception e) {
            DLog.e("more destory e", e);
        }
    }

    @Override
    public String getPlacementId() {
        return AdType.MORE;
    }
}
