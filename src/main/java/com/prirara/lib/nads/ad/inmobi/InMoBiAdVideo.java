/*
 * Loads InMobi rewarded videos as InMobiInterstitial objects: each loadAd makes a new one for the
 * numeric placement id, and the shared full-screen listener reports load, display, reward and
 * dismissal.
 */
package com.prirara.lib.nads.ad.inmobi;

import com.fineboost.core.plugin.AppStart;
import com.inmobi.ads.InMobiInterstitial;
import com.prirara.lib.nads.ad.VideoAdAdapter;

/**
 * InMobi rewarded video: each load makes a new ad for the placement; show plays the loaded one.
 */
public class InMoBiAdVideo extends VideoAdAdapter {
    private final InMobiInterstitial.Listener listener = InMoBiAdEvents.fullScreenListener(this);
    private InMobiInterstitial interstitial;

    @Override
    public void loadAd() {
        try {
            adId = adData.adId;
            interstitial = new InMobiInterstitial(AppStart.mApp, InMoBiAdEvents.startLoad(this), listener);
            interstitial.load();
        } catch (Exception e) {
            InMoBiAdEvents.failed(this, e.toString());
        }
    }

    @Override
    public boolean isReady() {
        // Needs both the flag from a successful load and the SDK's own isReady.
        return ready && interstitial != null && interstitial.isReady();
    }

    @Override
    public void show(String page) {
        // The flag is cleared even when nothing is shown.
        ready = false;
        if (interstitial != null && interstitial.isReady()) {
            // page is recorded only when the ad is actually shown.
            adData.page = page;
            interstitial.show();
        }
    }

    @Override
    public String getName() {
        return "inmobi";
    }
}
