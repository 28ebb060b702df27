/*
 * Banner adapter base; subclasses supply the view that shows the banner.
 */
package com.prirara.lib.nads.ad;

import android.view.View;

/**
 * 广告切换（聚合）的中介类--banner类型单独一个类；
 * 广告加载流程控制；
 * 广告事件监听；
 */
public abstract class BannerAdAdapter extends AdAdapter {
    public abstract View getBannerView();
}
