/*
 * Loads Facebook interstitials through a FbiddingBids list. loadAd requests a bid and passes a
 * loader that builds the ad with the bid payload and the listener FbiddingBids supplies, and that
 * listener reports the ad's events to adsListener. show settles the list and plays the winner, and
 * the readiness and bidding calls all read or change that same list.
 */
package com.prirara.lib.nads.ad.fbidding;

import com.facebook.ads.CacheFlag;
import com.facebook.ads.InterstitialAd;
import com.fineboost.core.plugin.AppStart;
import com.fineboost.utils.DLog;
import com.prirara.lib.nads.ad.BiddingAdapter;
import com.prirara.lib.nads.ad.InterstitialAdAdapter;
import com.prirara.lib.nads.model.BidResponseAdBean;

/**
 * Facebook bidding interstitial: each load asks for a bid and loads an interstitial with its
 * payload; show plays the ad of the highest live bid, which wins, and the other bids lose.
 */
public class FbiddingInterstitial extends InterstitialAdAdapter implements BiddingAdapter {
    final FbiddingBids bids = new FbiddingBids();

    @Override
    public void loadAd() {
        try {
            adId = adData.adId;
            // An exception thrown while the request is made is only logged here; no error goes to
            // adsListener.
            bids.request(this, (bean, listener) -> {
                InterstitialAd ad = new InterstitialAd(AppStart.mApp, adId);
                ad.loadAd(ad.buildLoadAdConfig().withAdListener(listener)
                        .withBid(bean.bidResponse.getPayload()).withCacheFlags(CacheFlag.ALL).build());
            });
        } catch (Exception e) {
            DLog.e("loadAd error", e);
        }
    }

    @Override
    public void show(String page) {
        try {
            ready = false;
            // A null result means no live bid has a loaded ad, so nothing is shown and no bid
            // changes.
            BidResponseAdBean bean = bids.settle();
            if (bean != null) {
                adData.page = page;
                InterstitialAd ad = (InterstitialAd) bean.ad;
                ad.show(ad.buildShowAdConfig().build());
            }
        } catch (Exception e) {
            DLog.e("show error", e);
        }
    }

    @Override
    public boolean isReady() {
        // This check has a side effect: loaded goes through max, which makes each timed-out bid
        // lose and leave the list.
        return isFbidPriceSuccess();
    }

    @Override
    public boolean isFbidPriceSuccess() {
        return bids.loaded();
    }

    @Override
    public BidResponseAdBean getMaxBidResponseAdBean() {
        return bids.max();
    }

    @Override
    public void win(BidResponseAdBean responseAdBean) {
        bids.win(responseAdBean);
    }

    @Override
    public void loss(BidResponseAdBean responseAdBean) {
        bids.loss(responseAdBean);
    }

    @Override
    public String getName() {
        return "fbidding";
    }
}
