/*
 * Pairs a Facebook bidding response with the AdBase it belongs to. It also holds the ad object
 * once loaded and the two times used to expire them. The bid expires on its own 30-minute rule.
 * The loaded ad's expiry is delegated to AdTimeOutHelper, keyed by the network name.
 */
package com.prirara.lib.nads.model;

import com.facebook.ads.Ad;
import com.facebook.bidding.FBAdBidResponse;
import com.prirara.lib.ads.model.AdBase;
import com.prirara.lib.nads.service.AdTimeOutHelper;

public class BidResponseAdBean {

    public FBAdBidResponse bidResponse;
    public AdBase adBase;
    public long bidResponseTime;//wins出价成功时间
    public Ad ad;//被保存的ad
    public long adLoadedTime;//加载到的ad成功时间

    /**
     * Both adBase and bidResponse are required, so later calls such as getPrice and adBase.name
     * can rely on them.
     */
    public BidResponseAdBean(AdBase adBase, long bidResponseTime, FBAdBidResponse bidResponse){
        if(adBase == null || bidResponse == null){
            throw new NullPointerException("AdBase or FBAdBidResponse is null");
        }
        this.adBase = adBase;
        this.bidResponseTime = bidResponseTime;
        this.bidResponse = bidResponse;
    }

    /**
     * 1000 * 60 * 30 = 1,800,000 ms; a bidResponseTime of 0 or less never counts as expired.
     */
    public boolean isResponseTimeOut(){
        //出价到达后超过30分钟即视为过期
        return (bidResponseTime > 0 && (System.currentTimeMillis() - bidResponseTime) > 1000 * 60 * 30);
    }

    /**
     * Uses adLoadedTime, which stays 0 until a caller sets it.
     */
    public boolean isAdLoadedTimeOut(){
        return AdTimeOutHelper.getInstance().isAdLoadedTimeOut(adBase.name, adLoadedTime);
    }
}
