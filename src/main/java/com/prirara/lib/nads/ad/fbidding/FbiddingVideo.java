/*
 * Loads Facebook rewarded videos through a FbiddingBids list. loadAd requests a bid and passes a
 * loader that loads a RewardedVideoAd with the bid payload and the listener FbiddingBids supplies,
 * which also reports completion and reward. show settles the list and plays the winner.
 */
package com.prirara.lib.nads.ad.fbidding;

import com.facebook.ads.RewardedVideoAd;
import com.fineboost.core.plugin.AppStart;
import com.fineboost.utils.DLog;
import com.prirara.lib.nads.ad.BiddingAdapter;
import com.prirara.lib.nads.ad.VideoAdAdapter;
import com.prirara.lib.nads.model.BidResponseAdBean;

/**
 * Facebook bidding rewarded video: each load asks for a bid and loads a video with its
 * payload; show plays the ad of the highest live bid, which wins, and the other bids lose.
 */
public class FbiddingVideo extends VideoAdAdapter implements BiddingAdapter {
    final FbiddingBids bids = new FbiddingBids();

    @Override
    public void loadAd() {
        try {
            adId = adData.adId;
            bids.request(this, (bean, listener) -> {
                RewardedVideoAd ad = new RewardedVideoAd(AppStart.mApp, adId);
                ad.loadAd(ad.buildLoadAdConfig().withAdListener(listener)
                        .withBid(bean.bidResponse.getPayload()).build());
            });
        } catch (Exception e) {
            DLog.e("loadAd error", e);
        }
    }

    @Override
    public void show(String page) {
        try {
            ready = false;
            // With no live loaded bid, settle returns null and nothing plays; ready is false
            // either way.
            BidResponseAdBean bean = bids.settle();
            if (bean != null) {
                adData.page = page;
                // The cast matches the only type this adapter's loader builds.
                RewardedVideoAd ad = (RewardedVideoAd) bean.ad;
                ad.show(ad.buildShowAdConfig().build());
            }
        } catch (Exception e) {
            DLog.e("show error", e);
        }
    }

    @Override
    public boolean isReady() {
        // Calling this makes timed-out bids lose, since loaded runs max.
        return isFbidPriceSuccess();
    }

    @Override
    public boolean isFbidPriceSuccess() {
        return bids.loaded();
    }

    @Override
    public BidResponseAdBean getMaxBidResponseAdBean() {
        // May return a bid whose ad is still loading; only settle requires a loaded ad.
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
