package com.prirara.lib.nads.ad.fbidding;

import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.AdView;
import com.fineboost.core.plugin.AppStart;
import com.fineboost.utils.DLog;
import com.prirara.lib.ads.common.AdSize;
import com.prirara.lib.nads.ad.BannerAdAdapter;
import com.prirara.lib.nads.ad.BiddingAdapter;
import com.prirara.lib.nads.model.BidResponseAdBean;

/**
 * Facebook bidding banner (320x50 dp): each load asks for a bid and loads a banner with its
 * payload; getBannerView hands out the banner of the highest live bid, which wins, and the other
 * bids lose.
 */
public class FbiddingBanner extends BannerAdAdapter implements BiddingAdapter {
    final FbiddingBids bids = new FbiddingBids();
    private AdView adView;

    @Override
    public void loadAd() {
        try {
            adId = adData.adId;
            bids.request(this, (bean, listener) -> {
                AdView view = new AdView(AppStart.mApp, adId, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
                view.setLayoutParams(new ViewGroup.LayoutParams((int) (320 * AdSize.density), (int) (50 * AdSize.density)));
                view.loadAd(view.buildLoadAdConfig().withAdListener(listener)
                        .withBid(bean.bidResponse.getPayload()).build());
            });
        } catch (Exception e) {
            DLog.e("loadAd error", e);
        }
    }

    /**
     * Returns the winning banner, or the last one handed out when no loaded bid is left.
     */
    @Override
    public View getBannerView() {
        ready = false;
        BidResponseAdBean bean = bids.settle();
        if (bean != null) {
            adView = (AdView) bean.ad;
        }
        return adView;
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
