/*
 * Abstract receiver of ad events, from init and load start through load, no-fill, error, show,
 * view and view end to click, close and reward; each method gets the AdBase the event concerns.
 */
package com.prirara.lib.ads;

import com.prirara.lib.ads.model.AdBase;

/**
 * Every ad event that reaches the app.
 */
public abstract class AdListener {

    public abstract void onAdClicked(AdBase ad);

    public abstract void onAdClosed(AdBase ad);

    public abstract void onAdError(AdBase ad, String desc, Exception e);

    public abstract void onAdInit(AdBase ad, String msg);

    public abstract void onAdLoadSucceeded(AdBase ad);

    public abstract void onAdNoFound(AdBase ad);

    public abstract void onAdShow(AdBase ad);

    public abstract void onAdStartLoad(AdBase ad);

    public abstract void onAdView(AdBase ad);

    public abstract void onAdViewEnd(AdBase ad);

    public abstract void onRewarded(AdBase ad);
}
