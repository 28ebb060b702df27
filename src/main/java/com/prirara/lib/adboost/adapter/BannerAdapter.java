package com.prirara.lib.adboost.adapter;

import android.content.Context;

import com.prirara.lib.R;
import com.prirara.lib.adboost.AdSize;
import com.prirara.lib.adboost.AdType;

/**
 * The banner: a row (magic_banner) with the first app of type banner; BannerAdView sizes it.
 */
public class BannerAdapter extends AdAdapter {

    /** The size BannerAdView lays the view out at. */
    private AdSize adSize;

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void loadBannerAd(Context context) {
        loadView(context, AdType.BANNER, R.layout.magic_banner);
    }
}
