/*
 * Adapts the library's ad callback base class so that subclasses must handle errors, successful
 * loads and no-fill results, while every other ad event defaults to an empty method.
 */
package com.prirara.lib;

import com.prirara.lib.ads.model.AdBase;

public abstract class AdListener extends com.prirara.lib.ads.AdListener {

    @Override
    public void onAdClicked(AdBase ad) {}

    @Override
    public void onAdClosed(AdBase ad) {}

    /**
     * This is declared abstract again, so each concrete subclass has to supply its own error
     * handling.
     */
    @Override
    public abstract void onAdError(AdBase ad, String desc, Exception e);

    @Override
    public void onAdInit(AdBase ad, String msg) {}

    @Override
    public abstract void onAdLoadSucceeded(AdBase ad);

    @Override
    public abstract void onAdNoFound(AdBase ad);

    @Override
    public void onAdShow(AdBase ad) {}

    @Override
    public void onAdStartLoad(AdBase ad) {}

    @Override
    public void onAdView(AdBase ad) {}

    @Override
    public void onAdViewEnd(AdBase ad) {}

    @Override
    public void onRewarded(AdBase ad) {}

}
