package com.prirara.lib.nads.ad;

import com.prirara.lib.ads.model.AdBase;

/**
 * 广告切换（聚合）的中介类--offerwall类型；
 * 广告加载流程控制；
 * 广告事件监听；
 */
public abstract class OfferWallAdapter extends AdAdapter {

    /**
     * Assumes adData is set; a null adData throws here.
     */
    public void show(String page) {
        ((AdBase) adData).page = page;
    }
}
