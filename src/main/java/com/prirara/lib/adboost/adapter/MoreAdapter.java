package com.prirara.lib.adboost.adapter;

import android.content.Context;

import com.fineboost.core.plugin.AppStart;
import com.prirara.lib.adboost.AdActivity;
import com.prirara.lib.adboost.AdType;

/**
 * The more-apps screen: AdActivity's list of the apps of type more. The screen reports show,
 * click and close through the adapter that showed it (getCurrent). It starts from the
 * application (AppStart.mApp).
 */
public class MoreAdapter extends AdAdapter {

    private static MoreAdapter current;

    public static MoreAdapter getCurrent() {
        return current;
    }

    /** Whether an adapter has loaded, so show can open the screen. */
    public static boolean hasMore() {
        return current != null;
    }

    public void loadMoreAd(Context context) {
        current = this;
        if (pick(AdType.MORE) && listener != null) listener.onAdLoaded(this);
    }

    public void show() {
        if (!pick(AdType.MORE)) return;
        current = this;
        AppStart.mApp.startActivity(screen(AppStart.mApp, AdActivity.MORE));
    }
}
