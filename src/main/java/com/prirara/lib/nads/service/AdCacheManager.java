/*
 * Decides which configured ads of one type should start loading next. getAbleAds reads the type's
 * ads from AdConfigService.allAdDatas, keyed by the type's hashCode. chooseAds sorts them against
 * live adapters from AdManager into loading, ready and failed lists. Fbidding entries are then
 * removed from the loading and ready lists, and the number of free slots is taken from the type's
 * max-fill setting. filterCacheableAds keeps ads that pass the control switches, condition and
 * impression cap and appear in none of the lists. getAbleAds removes later entries that repeat a
 * network name, then returns either the first free-slot count of candidates in list order or, when
 * full, one candidate that outscores every ready ad.
 */
package com.prirara.lib.nads.service;

import android.text.TextUtils;

import com.fineboost.core.utils.ConditionUtils;
import com.fineboost.utils.DLog;
import com.prirara.lib.ads.model.AdBase;
import com.prirara.lib.nads.AdManager;
import com.prirara.lib.nads.ad.AdAdapter;
import com.prirara.lib.nads.ad.BiddingAdapter;
import com.prirara.lib.nads.ad.vungle.VungleSDK;
import com.prirara.lib.nads.model.AdsData;
import com.prirara.lib.nads.model.AdsSort;
import com.prirara.lib.nads.model.BidResponseAdBean;
import com.prirara.lib.nads.util.SparseArrayUtils;
import com.vungle.warren.Vungle;

import java.util.ArrayList;
import java.util.List;

public class AdCacheManager {

    public AdsSort adsSort;


    private AdCacheManager(){
        adsSort = new AdsSort();
    }

    /**
     * The holder class is loaded on the first call, so the single instance is created then.
     */
    public static AdCacheManager getInstance(){
        return SingletonHolder.instance;
    }

    private static class SingletonHolder{
        private static final AdCacheManager instance = new AdCacheManager();
    }

    /**
     * Returns null for an empty or unknown type, an empty ad list, or no candidates. A
     * caller-supplied failedAds list is changed in place by chooseAds: timed-out loads are added
     * and entries older than a minute are removed.
     */
    public List<AdsData> getAbleAds(String type, List<AdBase> failedAds) {
        if(TextUtils.isEmpty(type)){
            if(DLog.isDebug()){
                DLog.d("NGAds_AdCacheManager_ableAds_allAdDatas adType is empty!!!");
            }
            return null;
        }
        // The same hashCode key indexes allAdDatas and adMaxFillMap.
        int adTypeKeyCode = type.hashCode();

        if(AdConfigService.getInstance().allAdDatas == null
                || !SparseArrayUtils.containsKey(AdConfigService.getInstance().allAdDatas,adTypeKeyCode)){
            if(DLog.isDebug()){
                DLog.d("NGAds_AdCacheManager_ableAds_allAdDatas is null or has not " + type);
            }
            return null;
        }

        ArrayList<AdsData> listAds = AdConfigService.getInstance().allAdDatas.get(adTypeKeyCode);//获取该adtype下所有广告

        if(listAds == null || listAds.isEmpty()){
            if(DLog.isDebug()){
                DLog.d("NGAds_AdCacheManager_ableAds_"+ type + " ads are null!");
            }
            return null;
        }

        // New lists each call, while failedAds can carry state between calls when the caller
        // reuses its list.
        ArrayList<AdBase> onLoadingAds = new ArrayList<>(4);//该adtype 正在加载广告(正加载或失败即将加载)
        ArrayList<AdBase> successAds = new ArrayList<>(4);//该adtype 已缓存成功广告
        if(failedAds == null){
            failedAds = new ArrayList<>(4);//该adtype 加载失败广告(限制一分钟内失败即不再进行加载)
        }

        chooseAds(type, listAds, onLoadingAds, successAds, failedAds);

        //正在加载中的fbid广告
        List fbiddingAds = null;
        // Removing fbidding entries keeps them from occupying fill slots in currentCacheSize
        // below.
        for(AdBase ad : onLoadingAds){
            if(isFbidding(ad)){
                if(fbiddingAds == null){
                    fbiddingAds = new ArrayList(1);
                }
                fbiddingAds.add(ad);
            }
        }
        if(fbiddingAds != null){
            if(DLog.isDebug()){
                DLog.d("NGAds_AdCacheManager_getAbleAds_remove all fbid ads from onLoadingAds");
            }
            onLoadingAds.removeAll(fbiddingAds);
        }
        //成功加载的fbid广告
        fbiddingAds = null;
        for(AdBase ad : successAds){
            if(isFbidding(ad)){
                if(fbiddingAds == null){
                    fbiddingAds = new ArrayList(1);
                }
                fbiddingAds.add(ad);
            }
        }
        if(fbiddingAds != null){
            if(DLog.isDebug()){
                DLog.d("NGAds_AdCacheManager_getAbleAds_remove all fbid ads from successAds");
            }
            successAds.removeAll(fbiddingAds);
        }

        int maxFillNum = getMaxFillNum(type);
        int allAdsSize = listAds.size();
        int currentCacheSize = onLoadingAds.size() + successAds.size(); //正在加载的和已经加载成功的
        int failSize = failedAds.size();
        int needCacheNum = 0;

        // With a max fill of 3, one loading ad and one ready ad, 3 - 2 = 1 slot is free; a
        // negative result is clamped to 0 below.
        needCacheNum = maxFillNum - currentCacheSize;
        if(DLog.isDebug()){
            DLog.d("NGAds_AdCacheManager_ableAds_Max_Filled："+maxFillNum
                    +"_needCacheNum: " + needCacheNum+"_type: "+type+"_allSize: "+allAdsSize
                    +"_cacheSize: "+ currentCacheSize +"_successSize: "+ successAds.size()+"_failSize: "+ failSize);
        }
        if(needCacheNum <= 0)needCacheNum = 0;

        //获取可缓存广告列表（去除不可缓存和没未加载的部分）
        ArrayList<AdsData> canCacheAds = filterCacheableAds(type, listAds, onLoadingAds, successAds, failedAds);

        //判断可缓存广告同一广告去重和不可缓存分数大于当前填充最大广告重置窗口刷新逻辑
        int canCacheSize = canCacheAds.size();
        // No candidate left means nothing to load.
        if(canCacheSize < 1){
            if(DLog.isDebug()){
                DLog.d("NGAds_AdCacheManager_getAbleAds_adType: "+type+"_canCacheSize: "+canCacheSize);
            }
            return null;
        }
        else if (canCacheSize > 1){
            // For each entry, every later entry with the same network name is removed, so
            // [admob#1, fb, admob#2] becomes [admob#1, fb].
            List allRepeatAds = new ArrayList(3);
            for(int i = 0;i < canCacheSize;i++){
                AdsData temp_sd = canCacheAds.get(i);
                int temp_sd_next = i + 1;

                if(DLog.isDebug()){DLog.d("NGAds_AdCacheManager_getAbleAds_canCacheAds_sort -> "
                        + temp_sd.name + "_"
                        + temp_sd.type + "_"
                        + temp_sd.adId + "_"
                        + "current_priority: "+temp_sd.current_priority+"; hashcode: "+temp_sd.hashCode()
                );}

                for(int j =temp_sd_next;j<canCacheSize;j++){
                    AdsData other_sd = canCacheAds.get(j);
                    boolean hasRepeat = temp_sd.name.equals(other_sd.name);
                    if(hasRepeat){
                        allRepeatAds.add(other_sd);
                    }
                }
            }

            canCacheAds.removeAll(allRepeatAds);
        }

        //查找已缓存成功广告
        List<AdsData> targetAds = null;
        // When no slot is free, a candidate is returned only if its key beats the best ready ad. A
        // ready ad with priority 2 and score 5 gives 20005, so a priority-3 candidate (30000) is
        // kept. maxScore starts at 0, so with no ready ads every candidate with a positive key
        // passes.
        if(needCacheNum == 0) {

            double maxScore = 0;

            for (AdBase ba : successAds) {
                AdsData da = (AdsData) ba;
                double finalScore =  (double) 10000 * da.current_priority + da.score;

                if(finalScore > maxScore)
                    maxScore = finalScore;
            }

            //判断成功缓存分值，大于等于新广告则新广告不需要被缓存
            List not_Need_Cache = new ArrayList(3);
            for (AdsData ad : canCacheAds) {
                if(maxScore >= ((double) 10000 * ad.current_priority + ad.score)) {
                    not_Need_Cache.add(ad);
                }
            }

            canCacheAds.removeAll(not_Need_Cache);

            if(canCacheAds.size() > 0){
                // subList returns a view backed by canCacheAds, holding only its first candidate.
                targetAds = canCacheAds.subList(0,1);

                if(DLog.isDebug()){
                    DLog.d("NGAds_AdCacheManager_getAbleAds_hasLarger score than the succsee maxscore: " + maxScore + "_" + targetAds.get(0).name + "_" + targetAds.get(0).adId + "_" + targetAds.get(0).type);
                }
            }else{
                if(DLog.isDebug()){
                    DLog.d("NGAds_AdCacheManager_getAbleAds_has not larger score than the succsee maxscore: " + maxScore);
                }
            }

            return targetAds;
        }else if(needCacheNum > 0 && canCacheAds.size() > needCacheNum){
            targetAds = canCacheAds.subList(0,needCacheNum);
            return targetAds;
        }else if(needCacheNum > 0 && canCacheAds.size() <= needCacheNum){

            return canCacheAds;
        }

        return null;
    }

    private ArrayList<AdsData> filterCacheableAds(String adType, ArrayList<AdsData> listAds, ArrayList<AdBase> onLoadingAds, ArrayList<AdBase> successAds, List<AdBase> onFailedAds) {

        final ArrayList<AdsData> tempAds = new ArrayList<>(2);//可进行缓存广告列表

        //准备进行缓存
        for(int i = 0, size = listAds.size(); i < size; i++) {
            final AdsData ad = listAds.get(i);

            // An uninitialized Vungle entry is skipped for this pass.
            if(!checkVungleReady(ad)) continue;

            //fbidding不进行缓存
            if(isFbidding(ad))
                continue;

            // Both AdCtrlManager switches must allow the network before it can be a candidate.
            boolean init_switch = AdCtrlManager.getInstance().checkInit(ad.type, ad.name);
            boolean load_switch = AdCtrlManager.getInstance().checkLoad(ad.type, ad.name, ad.adId);

            // current_impressions must be non-null here; a capped ad (had >= max) is excluded.
            int maxImpressions = ad.current_impressions.max_impressions;
            int hadImpressions = ad.current_impressions.had_impressions;

            //逻辑条件，展示高于最大次数限定等
            if(init_switch && load_switch && ConditionUtils.appByAdType(ad.condition, adType)
                    && maxImpressions > hadImpressions){
                //防重查询

                boolean nor_load = true, nor_succ = true, nor_onFail = true;

                // Matches by identity or by equal type, name and adId.
                if(hasThis(onLoadingAds, ad))
                    nor_load = false;

                if(hasThis(successAds, ad))
                    nor_succ = false;

                if(hasThis(onFailedAds, ad))
                    nor_onFail = false;

                if(nor_load && nor_succ && nor_onFail){
                    boolean non_repetition = true;
                    // A network already loading under another adId also blocks this ad, so one
                    // network does not get two concurrent loads here.
                    for(int j = 0,lASize = onLoadingAds.size();j < lASize;j++){
                        AdBase temp_lda = onLoadingAds.get(j);
                        if(ad.name.equals(temp_lda.name)){
                            non_repetition = false;
                            break;
                        }
                    }
                    if(non_repetition)
                        tempAds.add(ad);
                }
            }
        }

        return tempAds;
    }

    //Vungle未初始化时继续尝试初始化
    private boolean checkVungleReady(AdsData ad) {

        // Besides retrying init, the ad is requested through AdManager, and false keeps it out of
        // this round's candidates.
        if("vungle".equals(ad.name) && !Vungle.isInitialized()){

            if(DLog.isDebug()){DLog.d("NGAds_AdCacheManager_getCanCacheAds: Vungle is not Initialized!!!");}
            VungleSDK.initAd();
            AdManager.getInstance().getAd(ad);
            return false;
        }

        return true;
    }


    /**
     * Returns early without touching any list when listAds is empty or the type has no adapters.
     * Otherwise it rebuilds the loading and ready lists but only appends to and prunes
     * onFailedAds.
     */
    public void chooseAds(String type, List<AdsData> listAds, List<AdBase> onLoadingAds, List<AdBase> successAds, List<AdBase> onFailedAds){
        if(listAds == null || listAds.isEmpty())
            return;

        if(SparseArrayUtils.isEmpty(AdManager.getInstance().allAdApters.get(type.hashCode()))){
            return;
        }

        // onFailedAds is deliberately not cleared, so failures survive until their minute passes
        // below.
        onLoadingAds.clear();
        successAds.clear();

        AdAdapter adapter;

        for (int j = 0, size = listAds.size(); j < size; j++) {
            AdsData ad = listAds.get(j);
            // Ads whose adapter has not been created are skipped.
            adapter = AdManager.getInstance().getCreatedAdAdapter(ad);

            if(adapter == null) continue;//没有显示和初始化的

            // Except for unityads, vungle and ironsrc video, the adapter must currently hold this
            // same ad (per isSameOne), or the ad is skipped.
            if(!("unityads".equals(ad.name) || ("video".equals(ad.type) && "ironsrc".equals(ad.name)) || "vungle".equals(ad.name)) && !ad.isSameOne(adapter.getAdData()))
                continue;

            boolean canShowCond;
            // An fbidding adapter never counts as ready in this method.
            if(!"fbidding".equals(adapter.getName())){
                canShowCond = AdCtrlManager.getInstance().isReady(ad, adapter, type);
            }else{
                canShowCond = false;
            }

            boolean checkImpressMax = ad.current_impressions.max_impressions > ad.current_impressions.had_impressions;
            boolean load_success = adapter.getAdData() != null;


            // An fbidding ad whose best bid exists but whose ad object is still null counts as
            // loading, and continue skips the other checks.
            if("fbidding".equals(adapter.getName()) && !hasThis(onLoadingAds, ad)){
                BiddingAdapter ba = (BiddingAdapter) adapter;
                BidResponseAdBean bra = ba.getMaxBidResponseAdBean();
                if(bra != null && bra.ad == null){ //已加载成功的广告ad不为null
                    onLoadingAds.add(ad);
                    continue;
                }
            }

            // A loading, not-ready ad stays in loading unless isLoadingTimeOut(adId, 30000)
            // reports true, in which case it moves to failed; fbidding skips that check.
            if(adapter.loading && !canShowCond) {
                if("fbidding".equals(adapter.getName()) || !adapter.isLoadingTimeOut(ad.adId, 30000)){
                    if(!hasThis(onLoadingAds, ad)){
                        onLoadingAds.add(ad);
                    }
                }else{
                    if(DLog.isDebug()){DLog.d("NGAds_AdCacheManager_isLoadingTimeOut: "+ad.type+"_"+ ad.name+"_"+ad.adId);}
                    onFailedAds.add(ad);
                }
            } else {
                // Ready requires loaded data, a ready state, impressions under the cap and no
                // duplicate entry.
                if (load_success && canShowCond && checkImpressMax && !hasThis(successAds, ad)) {
                    successAds.add(ad);
                }
            }
        }


        // Failed entries whose lastLoadFailedTime is more than 60000 ms old get that time reset to
        // 0 and are dropped, so they can be chosen again. An entry that failed at t is dropped by
        // a call at t + 61000.
        List allFailedCache = null;
        for (int i = 0;i<onFailedAds.size();i++){
            AdBase failedAd = onFailedAds.get(i);
            AdManager.getInstance().getCreatedAdAdapter(failedAd);
            if (System.currentTimeMillis() - failedAd.lastLoadFailedTime > 60 * 1000){

                //刷新加载前先清空前一次加载时记录的时间信息
                if(allFailedCache == null){
                    allFailedCache = new ArrayList();
                }
                if(DLog.isDebug()){DLog.d("NGAds_AdCacheManager_isFailedTimeOut: " + failedAd.type +"_"+ failedAd.name +"_"+ failedAd.adId+"_lastLoadFailedTime: "+failedAd.lastLoadFailedTime);}

                failedAd.lastLoadFailedTime = 0;
                allFailedCache.add(failedAd);
            }

        }
        if(allFailedCache != null)
            onFailedAds.removeAll(allFailedCache);
    }

    /**
     * A null list or null base gives false and null entries are skipped; base's type, name and
     * adId must be non-null.
     */
    public boolean hasThis(List<AdBase> ads, AdBase base){

        if(ads == null || base == null) return false;

        int size = ads.size();
        for(int i = 0; i< size; i++){
            AdBase one = ads.get(i);
            if(one == base){
                return true;
            }else if(one != null && base.type.equals(one.type) && base.name.equals(one.name) && base.adId.equals(one.adId) ){
                return true;
            }
        }

        return false;
    }

    /**
     * Returns 1 for an empty type or a type with no entry in adMaxFillMap, for example a type that
     * was never configured.
     */
    private int getMaxFillNum(String type) {
        if(TextUtils.isEmpty(type)) return 1;

        int index = -1;
        int adtypekeycode = type.hashCode();

        index = AdConfigService.getInstance().adMaxFillMap.indexOfKey(adtypekeycode);

        if(index > -1) return AdConfigService.getInstance().adMaxFillMap.get(adtypekeycode);

        return 1;
    }

    /**
     * Checks the ad's name, while chooseAds checks the adapter's getName for the same "fbidding"
     * value.
     */
    private boolean isFbidding(AdBase base){
        return "fbidding".equals(base.name);
    }

}
