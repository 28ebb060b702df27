package com.prirara.lib.adboost.adapter;

import android.content.Context;

import com.fineboost.core.plugin.AppStart;
import com.prirara.lib.adboost.AdActivity;
import com.prirara.lib.adboost.AdType;
import com.prirara.lib.adboost.model.DataAdapter;

/**
 * The interstitial: AdActivity's interstitial screen with the first app of type interstitial.
 * It starts from the application (AppStart.mApp); the screen reports show, click and close
 * through the adapter that showed it (getCurrent).
 */
public class InterstitialAdapter extends AdAdapter {

    private static InterstitialAdapter current;

    public static InterstitialAdapter getCurrent() {
        return current;
    }

    public static boolean hasInterstitial(String placement) {
        return DataAdapter.hasSelfAd(AdType.INTERSTITIAL, placement);
    }

    public void loadInterstitialAd(Context context) {
        if (pick(AdType.INTERSTITIAL) && listener != null) listener.onAdLoaded(this);
    }

    public void show(String placement) {
        if (!pick(AdType.INTERSTITIAL)) return;
        current = this;
        AppStart.mApp.startActivity(screen(AppStart.mApp, AdActivity.INTERSTITAL)
                .putExtra(AdActivity.PAGE, placement).putExtra(AdActivity.UNIQUE_ID, entry.id));
    }
}
