/*
 * getInstance builds the single instance on its first call and fills it from the asset. load turns
 * the JSON into three tables: ads per type sorted by AdsSort, fill limits per type, and ads by
 * network plus id. All keys are String.hashCode values.
 */
package com.prirara.lib.nads.service;

import android.util.SparseArray;
import android.util.SparseIntArray;

import com.fineboost.core.plugin.AppStart;
import com.fineboost.utils.DLog;
import com.prirara.lib.ads.model.AdBase;
import com.prirara.lib.nads.model.AdMaxImpressions;
import com.prirara.lib.nads.model.AdsData;
import com.prirara.lib.nads.model.AdsSort;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Scanner;

/**
 * The ad config, read once from the asset ads.json that ships with the app (format: see load).
 */
public class AdConfigService {
    public static final String CONFIG_ASSET = "ads.json";
    public static int banner_style = 0;//0: 320x50dp banner; else full width

    private static AdConfigService instance;

    public SparseArray<ArrayList<AdsData>> allAdDatas = new SparseArray<>();//type hash -> ads, best first
    public SparseIntArray adMaxFillMap = new SparseIntArray();//type hash -> fill limit
    public SparseArray<AdBase> adDatas_AdIds = new SparseArray<>();//(name + adId, for unity name + zone) hash -> ad
    public String unityGameId;
    public int startpos = 0;
    public boolean isBefore = true;

    public static synchronized AdConfigService getInstance() {
        if (instance == null) {
            instance = new AdConfigService();
            // Any failure to open or parse the asset is logged and leaves the instance with empty
            // tables rather than failing the caller.
            try (InputStream in = AppStart.mApp.getAssets().open(CONFIG_ASSET)) {
                // The \A delimiter makes next() return the whole stream as one token. An empty
                // asset makes next() throw, which the catch logs.
                instance.load(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            } catch (Exception e) {
                DLog.e("NGAds_AdConfigService config not read", e);
            }
        }
        return instance;
    }

    /**
     * Replaces the config with the one in json:
     * {"banner_style": 0, "unity_game_id": "...", "fill": {"interstitial": 2, ...},
     *  "ads": [{"name": "facebook", "type": "interstitial", "adId": "...", "priority": 2,
     *           "score": 0.5, "max_impressions": 10, "condition": "interstitial,video"}, ...]}
     */
    public void load(String json) throws JSONException {
        JSONObject config = new JSONObject(json);
        SparseArray<ArrayList<AdsData>> all = new SparseArray<>();
        SparseArray<AdBase> byIds = new SparseArray<>();
        JSONArray ads = config.getJSONArray("ads");
        for (int i = 0; i < ads.length(); i++) {
            JSONObject a = ads.getJSONObject(i);
            AdsData ad = new AdsData(a.getString("name"), a.getString("type"));
            ad.adId = a.getString("adId");
            // priority defaults to 1 and score to 0 when the entry leaves them out. name, type and
            // adId are required and throw if absent.
            ad.current_priority = a.optInt("priority", 1);
            ad.score = a.optDouble("score", 0);
            ad.condition = a.optString("condition");
            ad.current_impressions = new AdMaxImpressions();
            // max_impressions keeps the AdMaxImpressions default when the entry has none.
            ad.current_impressions.max_impressions = a.optInt("max_impressions", ad.current_impressions.max_impressions);
            ArrayList<AdsData> list = all.get(ad.type.hashCode());
            if (list == null) all.put(ad.type.hashCode(), list = new ArrayList<>());
            list.add(ad);
            String[] parts = ad.adId.split("_");
            // For unityads the second part of the adId is the key, so adId "g1_zone" is stored
            // under ("unityads" + "zone").hashCode(). Other networks use the whole adId. A later
            // entry with the same hash replaces the earlier one.
            String key = "unityads".equals(ad.name) && parts.length >= 2 ? parts[1] : ad.adId;
            byIds.put((ad.name + key).hashCode(), ad);
        }
        for (int i = 0; i < all.size(); i++) Collections.sort(all.valueAt(i), new AdsSort());
        SparseIntArray fill = new SparseIntArray();
        JSONObject fills = config.optJSONObject("fill");
        if (fills != null) {
            for (Iterator<String> types = fills.keys(); types.hasNext(); ) {
                String type = types.next();
                // getInt throws for a value that is not a number, and does so before any field of
                // this object has changed.
                fill.put(type.hashCode(), fills.getInt(type));
            }
        }
        banner_style = config.optInt("banner_style");
        unityGameId = config.optString("unity_game_id", null);
        // Every step that can throw comes before these assignments, so a bad config leaves the
        // previous tables whole.
        allAdDatas = all;
        adMaxFillMap = fill;
        adDatas_AdIds = byIds;
    }
}
