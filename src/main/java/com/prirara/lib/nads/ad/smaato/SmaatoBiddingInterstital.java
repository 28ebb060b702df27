/*
 * Runs a Smaato unified-bidding interstitial. loadAd makes sure of SDK init and age setup, derives
 * the prebid id and requests a prebid. A returned bid starts Interstitial.loadAd with
 * eventListener, and the bid price is compared against the other configured interstitial networks.
 * eventListener stores the loaded InterstitialAd, sets the inherited ready and loading flags and
 * forwards events to adsListener. show displays the stored ad on the current activity, so it has
 * an effect only after onAdLoaded has run at least once.
 */
package com.prirara.lib.nads.ad.smaato;

import android.util.SparseArray;

import com.fineboost.core.plugin.BaseAgent;
import com.fineboost.utils.DLog;
import com.prirara.lib.ads.common.AdType;
import com.prirara.lib.ads.model.AdBase;
import com.prirara.lib.nads.AdManager;
import com.prirara.lib.nads.ad.InterstitialAdAdapter;
import com.prirara.lib.nads.model.AdsData;
import com.prirara.lib.nads.service.AdCacheManager;
import com.prirara.lib.nads.service.AdConfigService;
import com.prirara.lib.nads.util.SparseArrayUtils;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.Interstitial;
import com.smaato.sdk.interstitial.InterstitialAd;
import com.smaato.sdk.interstitial.InterstitialError;
import com.smaato.sdk.interstitial.InterstitialRequestError;
import com.smaato.sdk.ub.UBBid;
import com.smaato.sdk.ub.UBBidRequestError;
import com.smaato.sdk.ub.UnifiedBidding;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SmaatoBiddingInterstital extends InterstitialAdAdapter {

    /**
     * Set only in onAdLoaded and never cleared, so it holds the last ad that loaded.
     */
    private InterstitialAd interstitialAd;
    private String prebidId;

    public SmaatoBiddingInterstital() {
    }

    @Override
    public void loadAd() {

        // There is no canLoad-style gate here: every call issues a new prebid.
        if(!SmaatoSDK.isInitSmatto){
            SmaatoSDK.init();
        }
        AdManager.getInstance().smaatoSetAge();
        // splitSegment turns the configured adId into the id used for both the prebid and the
        // later load.
        prebidId = SmaatoSDK.splitSegment(adData.adId);

        try {
            UnifiedBidding.prebidInterstitial(prebidId,prebidListener);
            // Start-of-load is reported after the prebid request; if that call throws, the
            // exception is only logged, and adsListener hears neither a start nor an error.
            adsListener.onAdStartLoad(adData);
        } catch (Exception e) {
            DLog.e(e);
        }
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public void show(String page) {
        try {
            // show does nothing before a successful load; ready is not checked here, and the ad
            // opens on BaseAgent.currentActivity.
            if (interstitialAd != null) {
                adData.page = page;
                interstitialAd.showAd(BaseAgent.currentActivity);
            }
        } catch (Exception e) {
            DLog.e(e);
        }
    }

    private EventListener eventListener = new EventListener() {
        @Override
        public void onAdLoaded(InterstitialAd smaatoInterstitial) {
            // The SDK hands over the loaded ad here, and storing it is what allows show to work.
            interstitialAd = smaatoInterstitial;
            ready = true;
            loading = false;
            adsListener.onAdLoadSucceeded(adData);
        }

        @Override
        public void onAdFailedToLoad(InterstitialRequestError interstitialRequestError) {
            DLog.d("SmaatoBiddingInterstital is onAdFailedToLoad...");
            ready = false;
            loading = false;
            adsListener.onAdError(adData, interstitialRequestError.toString(), null);
        }

        @Override
        public void onAdError(InterstitialAd smaatoInterstitial, InterstitialError interstitialError) {
            ready = false;
            loading = false;
            adsListener.onAdError(adData, interstitialError.toString(), null);
        }

        @Override
        public void onAdOpened(InterstitialAd smaatoInterstitial) {
            // Opening the ad uses it up, so isReady stays false until another load succeeds.
            ready = false;
            loading = false;
            adsListener.onAdShow(adData);
        }

        @Override
        public void onAdClosed(InterstitialAd smaatoInterstitial) {
            adsListener.onAdClosed(adData);
        }

        @Override
        public void onAdClicked(InterstitialAd smaatoInterstitial) {
            adsListener.onAdClicked(adData);
        }

        @Override
        public void onAdImpression(InterstitialAd smaatoInterstitial) {
            DLog.d("SmaatoBiddingInterstital is onAdImpression...");
        }

        @Override
        public void onAdTTLExpired(InterstitialAd smaatoInterstitial) {
            // Expiry reaches adsListener as a load error with a fixed message.
            ready = false;
            loading = false;
            adsListener.onAdError(adData, "onAdTTLExpired is A Creative resource‘ s TTL expired.", null);
        }
    };

    private UnifiedBidding.PrebidListener prebidListener = new UnifiedBidding.PrebidListener() {
        @Override
        public void onPrebidResult(UBBid bid, UBBidRequestError error) {
            if (bid != null) {
                double bidPrice = bid.bidPrice;                     //竞价价格

                if(DLog.isDebug()){
                    DLog.d("SmaatoBiddingInterstital_ubBid: " + bidPrice);
                }

                // With a bid in hand, the real load starts against the same prebid id, and its
                // results arrive in eventListener.
                Interstitial.loadAd(prebidId, eventListener);

                //收集出价或优先级比自己高的adData
                ArrayList<AdsData> mAdDatas = AdConfigService.getInstance().allAdDatas.get(AdType.TYPE_INTERSTITIAL_HASH);
                // The three empty lists go to chooseAds together with the configured interstitial
                // entries; the loop then tests loadingAds and cacheAds.
                ArrayList<AdBase> cacheAds = new ArrayList<>(4);
                ArrayList<AdBase> loadingAds = new ArrayList<>(4);
                ArrayList<AdBase> loadFailAds = new ArrayList<>(4);

                int adHash = AdType.TYPE_INTERSTITIAL_HASH;

                // Entries listed under the interstitial key in AdManager's failMap are skipped;
                // with no such key, temFailAds stays null.
                CopyOnWriteArrayList<AdBase> temFailAds = null;
                SparseArray<CopyOnWriteArrayList<AdBase>> failMap = AdManager.getInstance().failMap;
                if (SparseArrayUtils.containsKey(failMap, adHash)) {
                    temFailAds = failMap.get(adHash);
                }

                AdCacheManager.getInstance().chooseAds("interstitial", mAdDatas, loadingAds, cacheAds, loadFailAds);

                List<AdsData> mHigherList = new ArrayList<AdsData>();
                for (AdsData adsData : mAdDatas) {
                    // Each entry named smaato takes the live bid as its score before the
                    // comparisons below.
                    if (adsData.name.equals("smaato")) {
                        adsData.score = bidPrice;
                    }
                    if (temFailAds != null && temFailAds.contains(adsData)) {
                        DLog.d("SmaatoBiddingInterstital", "排除中", adsData.name, "interstitial", null, "排除广告加载失败的平台....  score:" + adsData.score + "  优先级为：" + adsData.current_priority);
                        continue;
                    }
                    if (loadingAds.contains(adsData)) {
                        DLog.d("SmaatoBiddingInterstital", "排除中", adsData.name, "interstitial", null, "排除正在loding的....  score:" + adsData.score + "  优先级为：" + adsData.current_priority);
                        continue;
                    }
                    // Higher means a score above the bid (for example 0.9 against a bid of 0.6),
                    // or no score (0) with a greater current_priority than this adapter's adData;
                    // an entry that meets both tests is added twice.
                    if (bidPrice < adsData.score) {
                        mHigherList.add(adsData);
                    }
                    AdsData mAdData = (AdsData) adData;
                    if (adsData.score == 0 && adsData.current_priority > mAdData.current_priority) {
                        mHigherList.add(adsData);
                    }

                    // Cached entries are only logged, not filtered.
                    if (cacheAds.contains(adsData)) {
                        DLog.d("SmaatoBiddingInterstital", "checkFBidding", adsData.name, "interstitial", null, "缓存成功的广告平台....  score:" + adsData.score + "  优先级为：" + adsData.current_priority);
                    }
                }
            } else {
                // A null bid with an error clears the flags and reports the error; a null bid
                // without an error leaves all state unchanged.
                if (error != null) {
                    ready = false;
                    loading = false;
                    adsListener.onAdError(adData, error.error.toString(), null);
                }
            }
        }
    };

    @Override
    public String getName() {
        return "smaato";
    }
}
