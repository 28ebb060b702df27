package com.prirara.lib.nads.ad.fbidding;

import android.text.TextUtils;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.RewardedVideoAdListener;
import com.facebook.bidding.FBAdBidRequest;
import com.fineboost.core.plugin.AppStart;
import com.prirara.lib.ads.common.Constant;
import com.prirara.lib.ads.model.AdBase;
import com.prirara.lib.nads.ad.AdAdapter;
import com.prirara.lib.nads.ad.VideoAdAdapter;
import com.prirara.lib.nads.model.BidResponseAdBean;
import com.prirara.lib.nads.model.BidResponseSort;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The bids of one fbidding adapter. Each load asks for a bid; the bid is kept with its time and the
 * ad loaded with its payload. A bid older than 30 minutes loses; at show the highest live bid wins
 * when its ad has loaded, and every other bid loses.
 */
class FbiddingBids {
    final List<BidResponseAdBean> beans = new ArrayList<>();

    /** What to load for a bid; the listener reports the ad's events to the adapter. */
    interface Loader {
        void load(BidResponseAdBean bean, Listener listener);
    }

    /**
     * Starts the SDK as the facebook adapters do, reports init and start-load, then asks for a bid
     * for the adapter's ad. A failed bid fails the load.
     */
    void request(AdAdapter adapter, Loader loader) {
        if (!TextUtils.isEmpty(Constant.fbTestId)) {
            AdSettings.addTestDevice(Constant.fbTestId);
        }
        if (Constant.childDirected) {
            AdSettings.setMixedAudience(true);
        }
        if (!AudienceNetworkAds.isInitialized(AppStart.mApp)) {
            AudienceNetworkAds.initialize(AppStart.mApp);
        }
        final AdBase adBase = adapter.getAdData();
        adapter.adsListener.onAdInit(adBase);
        adapter.adsListener.onAdStartLoad(adBase);
        new FBAdBidRequest(AppStart.mApp, adBase.adId).getBid(response -> {
            if (!response.isSuccess()) {
                failed(adapter, null, response.getErrorMessage());
                return;
            }
            BidResponseAdBean bean = new BidResponseAdBean(adBase, System.currentTimeMillis(), response);
            beans.add(bean);
            loader.load(bean, new Listener(adapter, bean));
        });
    }

    /** Drops the bids that have expired; returns the highest bid left, or null. */
    BidResponseAdBean max() {
        for (BidResponseAdBean bean : new ArrayList<>(beans)) {
            if (bean.isResponseTimeOut()) {
                loss(bean);
            }
        }
        if (beans.isEmpty()) {
            return null;
        }
        Collections.sort(beans, new BidResponseSort());
        return beans.get(0);
    }

    /** True when the highest live bid has its ad loaded. */
    boolean loaded() {
        BidResponseAdBean bean = max();
        return bean != null && bean.ad != null;
    }

    /**
     * The highest live bid wins if its ad has loaded, and every other bid loses; returns the
     * winner, whose ad is to be shown, or null (then nothing changes).
     */
    BidResponseAdBean settle() {
        BidResponseAdBean winner = max();
        if (winner == null || winner.ad == null) {
            return null;
        }
        for (BidResponseAdBean bean : new ArrayList<>(beans)) {
            if (bean == winner) {
                win(bean);
            } else {
                loss(bean);
            }
        }
        return winner;
    }

    void win(BidResponseAdBean bean) {
        beans.remove(bean);
        bean.bidResponse.notifyWin();
    }

    /** A lost bid leaves the list and its ad is destroyed. */
    void loss(BidResponseAdBean bean) {
        beans.remove(bean);
        bean.bidResponse.notifyLoss();
        if (bean.ad != null) {
            bean.ad.destroy();
        }
    }

    private void failed(AdAdapter adapter, BidResponseAdBean bean, String message) {
        if (bean != null) {
            loss(bean);
        }
        adapter.ready = false;
        adapter.loading = false;
        adapter.adsListener.onAdError(adapter.getAdData(), message, null);
    }

    /** The events of the ad loaded for one bid; banner and native ads use the common part. */
    class Listener implements InterstitialAdListener, RewardedVideoAdListener {
        private final AdAdapter adapter;
        private final BidResponseAdBean bean;

        Listener(AdAdapter adapter, BidResponseAdBean bean) {
            this.adapter = adapter;
            this.bean = bean;
        }

        @Override
        public void onError(Ad ad, AdError adError) {
            failed(adapter, bean, adError.getErrorCode() + " " + adError.getErrorMessage());
        }

        @Override
        public void onAdLoaded(Ad ad) {
            bean.ad = ad;
            bean.adLoadedTime = System.currentTimeMillis();
            adapter.ready = true;
            adapter.loading = false;
            adapter.adsListener.onAdLoadSucceeded(adapter.getAdData());
        }

        @Override
        public void onAdClicked(Ad ad) {
            adapter.adsListener.onAdClicked(adapter.getAdData());
        }

        @Override
        public void onLoggingImpression(Ad ad) {
            adapter.adsListener.onAdShow(adapter.getAdData());
        }

        @Override
        public void onInterstitialDisplayed(Ad ad) {
        }

        @Override
        public void onInterstitialDismissed(Ad ad) {
            adapter.adsListener.onAdClosed(adapter.getAdData());
        }

        @Override
        public void onRewardedVideoCompleted() {
            adapter.adsListener.onAdViewEnd(adapter.getAdData());
            if (((VideoAdAdapter) adapter).needRewarded) {
                adapter.adsListener.onRewarded(adapter.getAdData());
            }
        }

        @Override
        public void onRewardedVideoClosed() {
            adapter.adsListener.onAdClosed(adapter.getAdData());
        }
    }
}
