/*
 * Reads per-ad-type delay settings from three string maps. The methods look up the caller's ad
 * type first and fall back to the "default" key. hasBefore turns a "before|after" weight pair into
 * a weighted random choice. While AdConfigService.startpos is positive, it instead counts that
 * shared field down and replays AdConfigService.isBefore. getDelayTime turns either a single
 * number or a "min-max" range into a delay value. Every missing, empty or malformed entry falls
 * back to a fixed result instead of throwing: true for hasBefore and 0 for getDelayTime.
 */
package com.prirara.lib.nads.model;

import android.text.TextUtils;

import com.fineboost.utils.DLog;
import com.fineboost.utils.LocalUtils;
import com.prirara.lib.nads.service.AdConfigService;

import java.util.HashMap;
import java.util.Random;

public class AdDelay {
    /**
     * Ad type (or "default") to delay type string; the methods here never read it.
     */
    public HashMap<String, String> delaytypeMap;
    /**
     * Ad type (or "default") to either a single number such as "7" or a range such as "5-10".
     */
    public HashMap<String, String> delaytimeMap;
    /**
     * Ad type (or "default") to a "before|after" weight pair such as "3|1".
     */
    public HashMap<String, String> posweightMap;


    /**
     * Returns true for "before" and false for "after". With "3|1", nextInt(4) gives 0..3, and 0..2
     * fall below 3, so it returns true three times in four.
     */
    public boolean hasBefore(String adtype_user) {

        // This shared counter is decremented on each call, so the next startpos calls skip the
        // weights and return the stored isBefore.
        if(AdConfigService.getInstance().startpos > 0){
            AdConfigService.getInstance().startpos--;
            return AdConfigService.getInstance().isBefore;
        }

        if(posweightMap == null || posweightMap.isEmpty()){
            if(DLog.isDebug()){
                DLog.d("NGAds_AdDelay_hasBefore_posweightMap is empty!!! default before out");
            }
            return true;
        }

        // A key that is present but maps to null or "" is not retried under "default"; it hits the
        // empty check below.
        String posweight = null;
        if(posweightMap.containsKey(adtype_user))
            posweight = posweightMap.get(adtype_user);
        else
            posweight = posweightMap.get("default");

        if(TextUtils.isEmpty(posweight)){
            if(DLog.isDebug()){DLog.d("NGAds_AdDelay_hasBefore_weight String is empty!!! default before out");}
            return true;
        }

        if(DLog.isDebug()){DLog.d("NGAds_AdDelay_hasBefore_weight: " + posweight);}

        String[] arr = posweight.split("\\|");
        int before, after, randnum;

        boolean isBefore = true;

        // Anything other than exactly two parts, for example "3" or "3|1|2", falls back to true.
        if(arr.length != 2){
            if(DLog.isDebug()){
                DLog.d("NGAds_AdDelay_weight config is error!!! default before out" + posweight);
            }
            return isBefore;
        }

        try {
            before = Integer.parseInt(arr[0]);
            after = Integer.parseInt(arr[1]);
            // Non-numeric parts, or weights whose sum is zero or negative (nextInt throws
            // IllegalArgumentException), leave isBefore at true.
            randnum = new Random().nextInt(before + after);
            if (randnum < before) isBefore = true;
            else isBefore = false;
        }catch (IllegalArgumentException e){
            DLog.e(e);
        }

        return isBefore;
    }

    /**
     * Returns 0 when the map is empty, the entry is empty or malformed, or a number fails to
     * parse.
     */
    public int getDelayTime(String adtype_user) {

        if(delaytimeMap == null || delaytimeMap.isEmpty()){
            if(DLog.isDebug()){
                DLog.d("NGAds_AdDelay_getDelayTime_delaytimeMap is empty!!! DelayTime = 0");
            }
            return 0;
        }

        String delayTime = null;
        if(delaytimeMap.containsKey(adtype_user)) delayTime = delaytimeMap.get(adtype_user);
        else delayTime = delaytimeMap.get("default");

        if(TextUtils.isEmpty(delayTime)){
            if(DLog.isDebug()){DLog.d("NGAds_AdDelay_getDelayTime_delayTime String is empty!!! DelayTime = 0");}
            return 0;
        }
        if(DLog.isDebug()){DLog.d("NGAds_AdDelay_getDelayTime_delayTime: " + delayTime);}

        int returnTime = 0;
        // "7" splits into one part and returns 7 as it is; "5-10" splits into the min and max of a
        // range.
        String[] arr = delayTime.split("-");

        // Three or more parts, for example "1-2-3", return 0.
        if(arr.length != 2) {
            if(arr.length == 1){
                try {
                    returnTime = Integer.valueOf(arr[0]);
                    return returnTime;
                } catch (NumberFormatException e) {
                    DLog.e(e);
                    return 0;
                }
            }
            return 0;
        }

        int minsec = 0, maxsec = 0, rand = 0, offset = 0;
        try {
            minsec = Integer.parseInt(arr[0]);
            maxsec = Integer.parseInt(arr[1]);

            // The random value is folded into the inclusive width: with "5-10" the offset is rand
            // % 6, so a non-negative rand yields 5..10.
            rand = LocalUtils.getRandomNumber(maxsec);
            offset = rand % (maxsec - minsec + 1);
            returnTime = minsec + offset;
        }catch (NumberFormatException e) {
            DLog.e(e);
            return 0;
        }
        return returnTime;
    }
}
