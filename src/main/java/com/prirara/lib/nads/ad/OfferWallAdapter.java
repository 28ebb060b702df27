/*
 * Offerwall adapter base whose show records the page on adData.
 */
package com.prirara.lib.nads.ad;

/**
 * 广告切换（聚合）的中介类--offerwall类型；
 * 广告加载流程控制；
 * 广告事件监听；
 */
public abstract class OfferWallAdapter extends AdAdapter {

    public void show(String page) {
        adData.page = page;
    }
}
