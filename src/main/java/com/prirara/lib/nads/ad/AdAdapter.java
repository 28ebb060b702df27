/*
 * Base for each ad platform wrapper. loadAd(AdBase) checks and stamps the ad record, sets loading,
 * then calls the no-argument loadAd() hook, which is empty here. isLoadingTimeOut lets a caller
 * give up on a load that has run too long. The public ready and loading flags and the adData
 * timestamps are the shared state. A new load is refused while loading is true, so something such
 * as a timeout has to clear it first.
 */
package com.prirara.lib.nads.ad;

import android.text.TextUtils;

import com.prirara.lib.ads.model.AdBase;
import com.prirara.lib.nads.listener.AdsListener;

/**
 * 广告切换（聚合）的中介类；
 * 广告加载流程控制；
 * 广告事件监听；
 */
public abstract class AdAdapter {
    public AdsListener adsListener = new AdsListener();
    public boolean ready = false;//广告预加载是否准备好了（是否加载完成）
    public boolean loading = false;//是否正在加载中

    protected AdBase adData;
    protected String adId = null;
    protected String page = null;

    public void setAdsListener(AdsListener listener) {
        adsListener = listener;
    }

    /**
     * 开启预加载
     */
    public void loadAd(AdBase ad) {
        // A load is refused while one is in flight, or when the record is null or has a null or
        // empty adId; adData then stays as it was.
        if (loading || ad == null || (ad != null && (ad.adId == null || TextUtils.isEmpty(ad.adId)))) {
            return;
        }
        adData = ad;
        // The timestamps restart here so that isLoadingTimeOut measures from this start and no
        // earlier load or failure result is kept.
        adData.adStartLoadTime = System.currentTimeMillis();
        adData.adLoadedTime = 0l;
        adData.lastLoadFailedTime = 0l;
        loading = true;
        loadAd();
    }

    /**
     * 开启预加载
     */
    public void loadAd() {
    }

    /**
     * 检测广告是否加载超时
     */
    public boolean isLoadingTimeOut(String page, int timeOutMills) {
        // Times out only while loading, not ready and with a start stamp set; for example, start
        // 10000 ms, now 15000 and limit 5000 give 5000 >= 5000, so true.
        boolean loadingTimeOut = loading && !isReady(page) && adData.adStartLoadTime > 0l &&
                (System.currentTimeMillis() - adData.adStartLoadTime) >= timeOutMills;
        if (loadingTimeOut) {
            //加载超时，重置数据
            adData.lastLoadFailedTime = System.currentTimeMillis();
            adData.adStartLoadTime = 0l;
            adData.adLoadedTime = 0l;
            loading = false;
            ready = false;
        }
        return loadingTimeOut;
    }

    /**
     * @return 返回广告平台的名称
     */
    public abstract String getName();

    /**
     * @return 是否有广告可以显示
     */
    public abstract boolean isReady();

    /**
     * @return 是否有广告可以显示
     */
    public boolean isReady(String page) {
        // The page argument is ignored and readiness comes only from the platform check.
        return isReady();
    }

    public AdBase getAdData() {
        return adData;
    }

    public void setAdData(AdBase adData) {
        this.adData = adData;
    }

    /**
     * 重置广告就绪状态
     */
    public void reset() {
        // Only ready is cleared; loading and the adData timestamps are left as they are.
        ready = false;
    }

    public void onPause() {

    }

    public void onResume() {

    }

    public void onDestroy() {

    }
}
