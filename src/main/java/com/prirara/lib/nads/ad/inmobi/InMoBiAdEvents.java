package com.prirara.lib.nads.ad.inmobi;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiInterstitial;
import com.prirara.lib.nads.ad.AdAdapter;
import com.prirara.lib.nads.ad.VideoAdAdapter;

import java.util.Map;

/**
 * What the InMobi adapters report alike: the end of a load, and the events of a full-screen ad.
 */
class InMoBiAdEvents {

    /**
     * Reports init and start-load, then gives the placement id: InMobi's are numbers, and one that
     * is not throws here (the adapter fails the load).
     */
    static long startLoad(AdAdapter adapter) {
        adapter.adsListener.onAdInit(adapter.getAdData());
        adapter.adsListener.onAdStartLoad(adapter.getAdData());
        return Long.parseLong(adapter.getAdData().adId);
    }

    static void loaded(AdAdapter adapter) {
        adapter.ready = true;
        adapter.loading = false;
        adapter.adsListener.onAdLoadSucceeded(adapter.getAdData());
    }

    static void failed(AdAdapter adapter, String message) {
        adapter.ready = false;
        adapter.loading = false;
        adapter.adsListener.onAdError(adapter.getAdData(), message, null);
    }

    /** A full-screen ad's events; unlocked rewards end the view of a video and reward when asked. */
    static InMobiInterstitial.Listener fullScreenListener(AdAdapter adapter) {
        return new InMobiInterstitial.Listener() {
            @Override
            public void onAdLoadSucceeded(InMobiInterstitial ad) {
                loaded(adapter);
            }

            @Override
            public void onAdLoadFailed(InMobiInterstitial ad, InMobiAdRequestStatus status) {
                failed(adapter, status.getMessage());
            }

            @Override
            public void onAdDisplayed(InMobiInterstitial ad) {
                adapter.adsListener.onAdShow(adapter.getAdData());
            }

            @Override
            public void onRewardsUnlocked(InMobiInterstitial ad, Map<Object, Object> rewards) {
                if (adapter instanceof VideoAdAdapter) {
                    adapter.adsListener.onAdViewEnd(adapter.getAdData());
                    if (((VideoAdAdapter) adapter).needRewarded) {
                        adapter.adsListener.onRewarded(adapter.getAdData());
                    }
                }
            }

            @Override
            public void onAdDismissed(InMobiInterstitial ad) {
                adapter.adsListener.onAdClosed(adapter.getAdData());
            }
        };
    }
}
