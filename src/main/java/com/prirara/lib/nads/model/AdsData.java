/*
 * Configured ad entry for one network and ad type. It holds the active impression cap, the
 * priority rules, a ranking score and a condition string. isSameOne treats two ads as equal when
 * name, adId and type all match.
 */
package com.prirara.lib.nads.model;

import com.prirara.lib.ads.model.AdBase;

import java.util.ArrayList;

public class AdsData extends AdBase{

    public AdsData(String name, String type){
        super(name, type);
    }

    /**
     * Active cap and counter; AdCacheManager dereferences it without a null check, so it must be
     * set before caching.
     */
    public AdMaxImpressions current_impressions;

    /**
     * Combined with score as 10000 * current_priority + score to rank ads, so priority outweighs
     * any score below 10000.
     */
    public int current_priority = 1;
    public ArrayList<Priority> priorityList = new ArrayList<>();
    public ArrayList<AdMaxImpressions> maxImpressionsList = new ArrayList<>(1);

    public double score = 0;

    /**
     * Condition expression that AdCacheManager checks per ad type through
     * ConditionUtils.appByAdType.
     */
    public String condition = "";

    /**
     * Null gives false and the same instance gives true. Otherwise name, adId and type must all be
     * equal. Any exception, such as a null name on this object, also gives false.
     */
    public boolean isSameOne(AdBase ad) {
        if(ad == null)
            return false;
        if(this==ad)
            return true;
        try{
            if(!this.name.equals(ad.name)){
                return false;
            }
            if(!this.adId.equals(ad.adId)){
                return false;
            }
            if(!this.type.equals(ad.type)) {
                return false;
            }
        }catch (Exception e){
            return false;
        }
        return true;
    }

}
