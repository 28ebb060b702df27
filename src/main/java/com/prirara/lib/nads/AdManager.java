/*
 * Keeps one adapter per network and ad type in a two-level map keyed by the hashCodes of the type
 * and network names, and creates each adapter on its first load. loadAd loads what AdCacheManager
 * allows for a type, given that type's failures, and loads idle "fbidding" ads beside them.
 * getReadyAdapter walks the type's ads in ranked order for one that can show. Destroy empties both
 * maps.
 */
package com.prirara.lib.nads;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.SparseArray;

import com.prirara.lib.AdListener;
import com.prirara.lib.ads.model.AdBase;
import com.prirara.lib.nads.ad.AdAdapter;
import com.prirara.lib.nads.ad.AdAdapterFactory;
import com.prirara.lib.nads.ad.self.SelfBanner;
import com.prirara.lib.nads.ad.self.SelfInterstitial;
import com.prirara.lib.nads.ad.self.SelfNative;
import com.prirara.lib.nads.model.AdsData;
import com.prirara.lib.nads.service.AdCacheManager;
import com.prirara.lib.nads.service.AdConfigService;
import com.prirara.lib.nads.service.AdCtrlManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The ad library's engine: one adapter per network and type, loads what AdCacheManager picks, and
 * finds the best ready ad of a type. The adapters' AdsListener does the bookkeeping of events.
 */
public class AdManager {
    /**
     * Created eagerly when the class loads; getInstance always returns this one object.
     */
    private static final AdManager instance = new AdManager();
    private static final String[] TYPES = {"banner", "interstitial", "native", "video"};

    public SparseArray<CopyOnWriteArrayList<AdBase>> failMap = new SparseArray<>();//type hash -> failed ads
    public SparseArray<SparseArray<AdAdapter>> allAdApters = new SparseArray<>();//type hash -> name hash -> adapter
    public AdListener adListener;

    public static AdManager getInstance() {
        return instance;
    }

    /**
     * Looks up by ad.type and then by ad.name, so both must be non-null; gives null for a null ad,
     * an unknown type or a network with no adapter yet.
     */
    public AdAdapter getCreatedAdAdapter(AdBase ad) {
        if (ad == null) return null;
        SparseArray<AdAdapter> adapters = allAdApters.get(ad.type.hashCode());
        return adapters == null ? null : adapters.get(ad.name.hashCode());
    }

    /**
     * Makes the ad's adapter if there is none yet and loads the ad on it.
     */
    public void getAd(AdsData ad) {
        AdAdapter adapter = getCreatedAdAdapter(ad);
        if (adapter == null) {
            // The own "fineadboost" line maps to its singleton adapters and has none for "video".
            // A null adapter is not stored, so the next load tries to create it again; an existing
            // adapter is reused and gets the new ad data.
            adapter = "fineadboost".equals(ad.name) ? createSelfAdapter(ad.type) : AdAdapterFactory.createAdAdapter(ad);
            if (adapter == null) return;
            SparseArray<AdAdapter> adapters = allAdApters.get(ad.type.hashCode());
            if (adapters == null) allAdApters.put(ad.type.hashCode(), adapters = new SparseArray<>());
            adapters.put(ad.name.hashCode(), adapter);
        }
        adapter.loadAd(ad);
    }

    private AdAdapter createSelfAdapter(String type) {
        if ("banner".equals(type)) return SelfBanner.getInstance();
        if ("interstitial".equals(type)) return SelfInterstitial.getInstance();
        if ("native".equals(type)) return SelfNative.getInstance();
        return null;
    }

    public void loadAd(String type) {
        int key = type.hashCode();
        CopyOnWriteArrayList<AdBase> failed = failMap.get(key);
        // Created on first use; AdCacheManager gets the same list of a type on every later call.
        if (failed == null) failMap.put(key, failed = new CopyOnWriteArrayList<>());
        List<AdsData> ads = AdCacheManager.getInstance().getAbleAds(type, failed);
        if (ads != null) {
            // Iterates a copy, so loading ads cannot disturb the loop if the returned list changes
            // meanwhile.
            for (AdsData ad : new ArrayList<>(ads)) getAd(ad);
        }
        ArrayList<AdsData> all = AdConfigService.getInstance().allAdDatas.get(key);
        if (all == null) return;
        for (AdsData ad : all) {//fbidding不进缓存，自行竞价
            AdAdapter adapter = getCreatedAdAdapter(ad);
            // An "fbidding" ad loads when it has no adapter yet, or when its adapter is neither
            // loading nor ready, since && binds before ||.
            if ("fbidding".equals(ad.name) && (adapter == null || !adapter.loading && !adapter.ready)) getAd(ad);
        }
    }

    public void loadAllAds() {
        for (String type : TYPES) loadAd(type);
    }

    /**
     * The best (as AdsSort ranks) ready, unexpired ad of the type under its impression cap.
     */
    public AdAdapter getReadyAdapter(String type, String page) {
        ArrayList<AdsData> ads = AdConfigService.getInstance().allAdDatas.get(type.hashCode());
        if (ads == null) return null;
        // Sorting a copy leaves the config's list in its order.
        ArrayList<AdsData> ranked = new ArrayList<>(ads);
        Collections.sort(ranked, AdCacheManager.getInstance().adsSort);
        for (AdsData ad : ranked) {
            AdAdapter adapter = getCreatedAdAdapter(ad);
            // One adapter serves all of a network's ads of a type, so isSameOne checks this ad
            // against the data the adapter holds; an ad with max_impressions 3 and had_impressions
            // 3 is skipped.
            if (adapter != null && ad.isSameOne(adapter.getAdData())
                    && ad.current_impressions.had_impressions < ad.current_impressions.max_impressions
                    && AdCtrlManager.getInstance().isReady(ad, adapter, type, page)) {
                return adapter;
            }
        }
        return null;
    }

    public void adNoFound(String type, String page) {
        // The no-fill event carries no network name, only the type and the page; a reload of the
        // type follows.
        AdBase ad = new AdBase(null, type);
        ad.page = page;
        if (adListener != null) adListener.onAdNoFound(ad);
        loadAd(type);
    }

    /**
     * 0 resume, 1 pause, 2 destroy every adapter.
     */
    public void doAdLifeCycle(int state) {
        // States other than 0, 1 and 2 leave every adapter untouched.
        for (int i = 0; i < allAdApters.size(); i++) {
            SparseArray<AdAdapter> adapters = allAdApters.valueAt(i);
            for (int j = 0; j < adapters.size(); j++) {
                AdAdapter adapter = adapters.valueAt(j);
                if (state == 0) adapter.onResume();
                else if (state == 1) adapter.onPause();
                else if (state == 2) adapter.onDestroy();
            }
        }
        // After destroy the maps are empty, so the next getAd creates or fetches adapters anew and
        // failures start from empty lists.
        if (state == 2) {
            allAdApters.clear();
            failMap.clear();
        }
    }

    /**
     * Hands Smaato the user's age; the library asks no age, so there is nothing to hand.
     */
    public void smaatoSetAge() {
    }

    /**
     * Reads the app's manifest meta-data and gives the value's toString, so an integer 5 becomes
     * "5"; null when there is no meta-data, the key is absent or the package is not found.
     */
    public String getAppMetaData(Context context, String key) {
        try {
            Bundle data = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            Object value = data == null ? null : data.get(key);
            return value == null ? null : value.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
