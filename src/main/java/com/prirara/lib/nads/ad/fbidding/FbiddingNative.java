/*
 * Loads Facebook native ads through a FbiddingBids list. loadAd requests a bid and passes a loader
 * that loads a NativeAd with the bid payload and the listener FbiddingBids supplies. bindView
 * settles the list and builds a vertical box of text views from the winner, and the readiness and
 * bidding calls read or change the same list.
 */
package com.prirara.lib.nads.ad.fbidding;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.NativeAd;
import com.fineboost.core.plugin.AppStart;
import com.fineboost.utils.DLog;
import com.prirara.lib.nads.ad.BiddingAdapter;
import com.prirara.lib.nads.ad.NativeAdAdapter;
import com.prirara.lib.nads.model.BidResponseAdBean;

/**
 * Facebook bidding native ad: each load asks for a bid and loads a native ad with its payload;
 * bindView fills adLayout with the ad of the highest live bid (headline, text and call to action,
 * built in code), which wins, and the other bids lose.
 */
public class FbiddingNative extends NativeAdAdapter implements BiddingAdapter {
    final FbiddingBids bids = new FbiddingBids();

    @Override
    public void loadAd() {
        try {
            adId = adData.adId;
            // Exceptions thrown while the request is made are only logged, and no error goes to
            // adsListener.
            bids.request(this, (bean, listener) -> {
                NativeAd ad = new NativeAd(AppStart.mApp, adId);
                ad.loadAd(ad.buildLoadAdConfig().withAdListener(listener)
                        .withBid(bean.bidResponse.getPayload()).build());
            });
        } catch (Exception e) {
            DLog.e("loadAd error", e);
        }
    }

    @Override
    public void bindView(String page) {
        ready = false;
        // ready is cleared before settling, so it stays false even when settle finds no loaded bid
        // and the method returns with adLayout unchanged.
        BidResponseAdBean bean = bids.settle();
        if (bean == null) {
            return;
        }
        adData.page = page;
        NativeAd nativeAd = (NativeAd) bean.ad;
        LinearLayout box = new LinearLayout(AppStart.mApp);
        box.setOrientation(LinearLayout.VERTICAL);
        // Adds one TextView per string, stacked from top to bottom as headline, body, then call to
        // action.
        for (String text : new String[]{nativeAd.getAdHeadline(), nativeAd.getAdBodyText(), nativeAd.getAdCallToAction()}) {
            TextView view = new TextView(AppStart.mApp);
            view.setText(text);
            box.addView(view);
        }
        // Clearing first leaves adLayout holding only this ad's box.
        adLayout.removeAllViews();
        adLayout.addView(box, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Registering the box lets the SDK track taps and impressions on it, which come back
        // through the FbiddingBids listener as onAdClicked and onAdShow.
        nativeAd.registerViewForInteraction(box);
    }

    @Override
    public boolean isReady() {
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
