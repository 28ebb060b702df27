/*
 * Runs a Smaato unified-bidding banner. loadAd makes sure the SDK is initialised and the age
 * setting is applied; then, unless canLoad is false, load builds a BannerView sized by the banner
 * style and asks UnifiedBidding for a prebid. A returned bid loads the banner against the prebid
 * id and compares the bid price with the other configured banner networks. The BannerView event
 * listener sets ready, loading and canLoad and reports to adsListener. getBannerView hands out the
 * view, closes canLoad and schedules load to run 45 seconds later.
 */
package com.prirara.lib.nads.ad.smaato;

import android.os.Handler;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.fineboost.core.plugin.BaseAgent;
import com.fineboost.utils.DLog;
import com.prirara.lib.ads.common.AdSize;
import com.prirara.lib.ads.common.AdType;
import com.prirara.lib.ads.model.AdBase;
import com.prirara.lib.nads.AdManager;
import com.prirara.lib.nads.ad.BannerAdAdapter;
import com.prirara.lib.nads.model.AdsData;
import com.prirara.lib.nads.service.AdCacheManager;
import com.prirara.lib.nads.service.AdConfigService;
import com.prirara.lib.nads.util.SparseArrayUtils;
import com.smaato.sdk.banner.ad.AutoReloadInterval;
import com.smaato.sdk.banner.ad.BannerAdSize;
import com.smaato.sdk.banner.widget.BannerError;
import com.smaato.sdk.banner.widget.BannerView;
import com.smaato.sdk.ub.UBBannerSize;
import com.smaato.sdk.ub.UBBid;
import com.smaato.sdk.ub.UBBidRequestError;
import com.smaato.sdk.ub.UnifiedBidding;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SmaatoBiddingBanner extends BannerAdAdapter {

    private BannerView bannerView;
    private String prebidId;
    /**
     * loadAd may start a load only while this is true; getBannerView clears it, and the failure
     * and expiry callbacks set it back.
     */
    private boolean canLoad = true;

    public SmaatoBiddingBanner() {
    }

    @Override
    public void loadAd() {
        // Initialisation and age setup run on every call, even when canLoad then stops the load.
        if (!SmaatoSDK.isInitSmatto) {
            SmaatoSDK.init();
        }
        AdManager.getInstance().smaatoSetAge();
        if (!canLoad) {
            return;
        }
        load();
    }
    /**
     * load is public and has no gate: the delayed reload calls it directly and skips both canLoad
     * and the SDK init check.
     */
    public void load() {

        // splitSegment turns the configured adId into the id used for both the prebid and the
        // banner load.
        prebidId = SmaatoSDK.splitSegment(adData.adId);

        try {
            // Each load builds a new BannerView on BaseAgent.currentActivity; any exception lands
            // in the catch below and is only logged, with no error sent to adsListener.
            bannerView = new BannerView(BaseAgent.currentActivity);

            ViewGroup.LayoutParams bannerParams = null;
            // Style 0 gives a fixed 320x50 dp box. Otherwise a 728-unit screen gets full width by
            // 90 dp, and every other screen gets 320x55 dp. For example, at density 2.0, style 0
            // gives 640x100 pixels.
            if (AdConfigService.banner_style==0)
                bannerParams = new ViewGroup.LayoutParams((int) (320 * AdSize.density), (int) (50 * AdSize.density));
            else {
                switch (AdSize.adSize) {
                    case ADSIZE_UNIT_728:
                        bannerParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (90 * AdSize.density));
                        break;
                    default:
                        bannerParams = new ViewGroup.LayoutParams((int) (320 * AdSize.density), (int) (55 * AdSize.density));
                        break;
                }
            }

            bannerView.setLayoutParams(bannerParams);

            // Only the prebid is requested here; the banner itself loads later in prebidListener,
            // and the bid size is always 320x50 whatever layout was chosen above.
            UnifiedBidding.prebidBanner(prebidId, UBBannerSize.XX_LARGE_320x50, prebidListener);

            // Start-of-load is reported once the prebid request is issued, not when the banner
            // finishes loading.
            adsListener.onAdStartLoad(adData);

        } catch (Exception e) {
            DLog.e(e + " SmaatoBiddingBanner loadAd is Exception.");
        }
    }

    private UnifiedBidding.PrebidListener prebidListener = new UnifiedBidding.PrebidListener() {
        @Override
        public void onPrebidResult(UBBid bid, UBBidRequestError error) {
            if (bid != null) {
                double bidPrice = bid.bidPrice;                     //竞价价格

                if(DLog.isDebug()){
                    DLog.d("SmaatoBiddingBanner_ubBid: " + bidPrice);
                }

                // With a bid in hand, the banner loads against the same prebid id with SDK
                // auto-reload turned off, so reloads come from load being called again.
                bannerView.loadAd(prebidId, BannerAdSize.XX_LARGE_320x50);
                bannerView.setAutoReloadInterval(AutoReloadInterval.DISABLED);
                bannerView.setEventListener(eventListener);

                //收集出价或优先级比自己高的adData
                ArrayList<AdsData> mAdDatas = AdConfigService.getInstance().allAdDatas.get(AdType.TYPE_BANNER_HASH);
                ArrayList<AdBase> cacheAds = new ArrayList<>(4);
                ArrayList<AdBase> loadingAds = new ArrayList<>(4);
                ArrayList<AdBase> loadFailAds = new ArrayList<>(4);

                int adHash = AdType.TYPE_BANNER_HASH;

                // Networks listed under the banner key in AdManager's failMap are skipped; when
                // the key is absent, temFailAds stays null and nothing is skipped for that reason.
                CopyOnWriteArrayList<AdBase> temFailAds = null;
                SparseArray<CopyOnWriteArrayList<AdBase>> failMap = AdManager.getInstance().failMap;
                if (SparseArrayUtils.containsKey(failMap, adHash)) {
                    temFailAds = failMap.get(adHash);
                }

                AdCacheManager.getInstance().chooseAds("banner", mAdDatas, loadingAds, cacheAds, loadFailAds);

                List<AdsData> mHigherList = new ArrayList<AdsData>();
                for (AdsData adsData : mAdDatas) {
                    // Each entry named smaato, this adapter's own included, takes the live bid as
                    // its score before the comparisons below.
                    if (adsData.name.equals("smaato")) {
                        adsData.score = bidPrice;
                    }
                    if (temFailAds != null && temFailAds.contains(adsData)) {
                        DLog.d("SmaatoBiddingBanner", "排除中", adsData.name, "banner", null, "排除广告加载失败的平台....  score:" + adsData.score + "  优先级为：" + adsData.current_priority);
                        continue;
                    }
                    if (loadingAds.contains(adsData)) {
                        DLog.d("SmaatoBiddingBanner", "排除中", adsData.name, "banner", null, "排除正在loding的....  score:" + adsData.score + "  优先级为：" + adsData.current_priority);
                        continue;
                    }
                    // An entry counts as higher when its score beats the bid (for example 1.5
                    // against a bid of 1.2), or when it has no score (0) and a larger
                    // current_priority than this adapter's adData; an entry that meets both tests
                    // is added twice.
                    if (bidPrice < adsData.score) {
                        mHigherList.add(adsData);
                    }
                    AdsData mAdData = (AdsData) adData;
                    if (adsData.score == 0 && adsData.current_priority > mAdData.current_priority) {
                        mHigherList.add(adsData);
                    }

                    // Cached entries are only logged; being cached neither skips an entry nor adds
                    // it.
                    if (cacheAds.contains(adsData)) {
                        DLog.d("SmaatoBiddingBanner", "checkFBidding", adsData.name, "banner", null, "缓存成功的广告平台....  score:" + adsData.score + "  优先级为：" + adsData.current_priority);
                    }
                }

            } else {
                // A null bid with an error resets the flags, reopens canLoad and reports the
                // error; a null bid without an error changes nothing.
                if (error != null) {
                    ready = false;
                    loading = false;
                    canLoad = true;
                    adsListener.onAdError(adData, error.error.toString(), null);
                }
            }
        }
    };

    //广告事件回调
    private BannerView.EventListener eventListener = new BannerView.EventListener() {
        @Override
        public void onAdLoaded(BannerView bannerView) {
            // A loaded banner becomes ready, and canLoad is left as it was.
            ready = true;
            loading = false;
            adsListener.onAdLoadSucceeded(adData);
        }

        @Override
        public void onAdFailedToLoad(BannerView bannerView, BannerError bannerError) {
            // Load failure, like TTL expiry below, clears readiness and reopens canLoad so that
            // the next loadAd can retry.
            ready = false;
            loading = false;
            canLoad = true;
            adsListener.onAdError(adData, bannerError.toString(), null);
        }

        @Override
        public void onAdImpression(BannerView bannerView) {
            if(DLog.isDebug()){
                DLog.d("SmaatoBanner is  onAdImpression...");
            }
        }

        @Override
        public void onAdClicked(BannerView bannerView) {
            adsListener.onAdClicked(adData);
        }

        @Override
        public void onAdTTLExpired(BannerView bannerView) {
            ready = false;
            loading = false;
            canLoad = true;
            adsListener.onAdError(adData, "SmaatoBanner is  onAdTTLExpired", null);
        }
    };

    @Override
    public View getBannerView() {
        // Handing out the view uses up the loaded ad: the flags clear, and canLoad goes false, so
        // loadAd does nothing until a failure or expiry callback sets it again.
        ready = false;
        loading = false;
        canLoad = false;
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one. The delayed load does not reset canLoad, so after getBannerView new loads come
        // from this timer or follow a failure callback.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                load();
            }
        }, 45000);//45秒后，再重新加载广告
        return bannerView;
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the most recently built view is destroyed.
        if (bannerView != null) {
            bannerView.destroy();
        }
    }

    @Override
    public String getName() {
        return "smaato";
    }
}
