package com.prirara.lib.nads.ad;

import com.prirara.lib.nads.model.BidResponseAdBean;

/**
 * Bidding预加载处理接口，在相应Adapter处实现此接口
 * isFbidPriceSuccess() 比较Fbid的出价结果，决定是否使用Fbid的广告被采用；
 * getMaxBidResponseAdBean() 得到当前预加载的竞价结果中出价最高的广告；
 * win(BidResponseAdBean responseAdBean) 把对应的responseAdBean中广告的状态为：中标
 * loss(BidResponseAdBean responseAdBean) 把对应的responseAdBean中广告的状态为：落败
 */
public interface BiddingAdapter {
    /**
     * True when the Fbid bid result means its ad should be used.
     */
    boolean isFbidPriceSuccess();

    BidResponseAdBean getMaxBidResponseAdBean();

    /**
     * Marks the ad in this response as the winner; loss marks it as lost.
     */
    void win(BidResponseAdBean responseAdBean);

    void loss(BidResponseAdBean responseAdBean);
}
