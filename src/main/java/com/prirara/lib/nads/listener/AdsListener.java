/*
 * Every method reads the app's listener from AdManager on each call and skips it when none is set.
 * Load success and error keep the per-type fail list in AdManager.failMap up to date, keyed by the
 * hash of ad.type. Error, show and close each ask AdManager to load that type again.
 */
package com.prirara.lib.nads.listener;

import com.prirara.lib.AdListener;
import com.prirara.lib.ads.model.AdBase;
import com.prirara.lib.nads.AdManager;
import com.prirara.lib.nads.model.AdsData;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Receives the events of one ad adapter: keeps the load and fail times, the failed ads and the
 * impressions, passes each event to the app's listener, and loads again after a show, a close and
 * an error.
 */
public class AdsListener {

    private static AdListener app() {
        return AdManager.getInstance().adListener;
    }

    public void onAdStartLoad(AdBase ad) {
        if (app() != null) app().onAdStartLoad(ad);
    }

    public void onAdInit(AdBase ad) {
        if (app() != null) app().onAdInit(ad, ad.name + " init");
    }

    public void onAdLoadSucceeded(AdBase ad) {
        ad.adLoadedTime = System.currentTimeMillis();
        // A success removes the ad from its type's fail list; a type with no list yet needs
        // nothing removed.
        CopyOnWriteArrayList<AdBase> failed = AdManager.getInstance().failMap.get(ad.type.hashCode());
        if (failed != null) failed.remove(ad);
        if (app() != null) app().onAdLoadSucceeded(ad);
    }

    public void onAdError(AdBase ad, String msg, Exception e) {
        ad.lastLoadFailedTime = System.currentTimeMillis();
        AdManager manager = AdManager.getInstance();
        CopyOnWriteArrayList<AdBase> failed = manager.failMap.get(ad.type.hashCode());
        // The list is made on the first failure. addIfAbsent keeps an ad that fails twice from
        // being listed twice.
        if (failed == null) manager.failMap.put(ad.type.hashCode(), failed = new CopyOnWriteArrayList<>());
        failed.addIfAbsent(ad);
        if (app() != null) app().onAdError(ad, msg, e);
        manager.loadAd(ad.type);
    }

    public void onAdShow(AdBase ad) {
        // Only an AdsData that has an impressions record counts a show toward its limit.
        if (ad instanceof AdsData && ((AdsData) ad).current_impressions != null) {
            ((AdsData) ad).current_impressions.had_impressions++;
        }
        if (app() != null) app().onAdShow(ad);
        // Reloading right after a show fetches the type's next ad while this one plays.
        AdManager.getInstance().loadAd(ad.type);
    }

    public void onAdClicked(AdBase ad) {
        if (app() != null) app().onAdClicked(ad);
    }

    public void onAdClosed(AdBase ad) {
        if (app() != null) app().onAdClosed(ad);
        AdManager.getInstance().loadAd(ad.type);
    }

    public void onAdViewEnd(AdBase ad) {
        if (app() != null) app().onAdViewEnd(ad);
    }

    public void onRewarded(AdBase ad) {
        if (app() != null) app().onRewarded(ad);
    }
}
