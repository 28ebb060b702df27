/*
 * Video adapter base: show records the page on adData, and needRewarded defaults to true.
 */
package com.prirara.lib.nads.ad;

/**
 * 广告切换（聚合）的中介类--video类型单独一个类；
 * 广告加载流程控制；
 * 广告事件监听；
 */
public abstract class VideoAdAdapter extends AdAdapter {
    public boolean needRewarded = true;//是否需要奖励

    public void show(String page) {
        adData.page = page;
    }
}
