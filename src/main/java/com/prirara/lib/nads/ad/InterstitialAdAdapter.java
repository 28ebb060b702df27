/*
 * Interstitial adapter base. show records the requesting page on adData. setImageWidth sizes a
 * native-style interstitial layout: on tablets it fits a 480x800 design into 90% of the screen and
 * caps the media image width; on phones it caps the image at the screen width.
 */
package com.prirara.lib.nads.ad;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.fineboost.core.plugin.AppStart;
import com.fineboost.utils.DeviceUtils;
import com.prirara.lib.R;
import com.prirara.lib.ads.common.AdSize;

/**
 * 广告切换（聚合）的中介类--interstitial类型单独一个类；
 * 广告加载流程控制；
 * 广告事件监听；
 */
public abstract class InterstitialAdAdapter extends AdAdapter {

    public void show(String page) {
        // adData must already be set by loadAd or setAdData, otherwise this throws
        // NullPointerException.
        adData.page = page;
    }

    /**
     * Views are found by id. If the media view is not an ImageView no cap is set, and a root of
     * any type other than RelativeLayout or FrameLayout keeps its current params.
     */
    public static void setImageWidth(ViewGroup viewGroup) {
        View mediaContainer = viewGroup.findViewById(R.id.magic_nativeAdMedia);
        if (DeviceUtils.isPad(AppStart.mApp)) {
            int designWidth = 480;//布局的设计宽度
            int designHeight = 800;//布局的设计高度
            int designImageWidth = 1024;//图片的设计宽度
            int designImageHeight = 500;//图片的设计高度

            float screenWidth = AdSize.getWidthPixels() * 0.9f;
            float screenHeight = AdSize.getHeightPixels() * 0.9f;
            float screenWidthHeight = screenWidth / screenHeight;
            float designWidthHeight = (float) designWidth / designHeight;
            float designImageWidthHeight = (float) designImageWidth / designImageHeight;

            float scale;
            // On a 1200x1600 screen the area is 1080x1440 with ratio 0.75, which is above the
            // design's 0.6, so scale = 1440 / 800 = 1.8 and the box is 864x1440.
            if (designWidthHeight < screenWidthHeight) {
                scale = screenHeight / designHeight;
            } else {
                scale = screenWidth / designWidth;
            }
            float innerRootWidth = scale * designWidth;
            float innerRootHeight = scale * designHeight;
            float innerRootWidthHeight = innerRootWidth / innerRootHeight;

            float scaleImage = 0f;
            // The box keeps the 0.6 design ratio, which is below the image's 2.048, so the else
            // branch sets the width: in the example scaleImage = 864 / 1024 = 0.84375 and the cap
            // is 864 px, the box width.
            if (designImageWidthHeight < innerRootWidthHeight) {
                scaleImage = innerRootHeight / designImageHeight;
            } else {
                scaleImage = innerRootWidth / designImageWidth;
            }
            float innerRootImageWidth = scaleImage * designImageWidth;//图片的真实宽度

            View rootLayout = viewGroup.findViewById(R.id.magic_rootLayout);
            if (rootLayout instanceof RelativeLayout) {//RelativeLayout
                RelativeLayout.LayoutParams rootLayoutParams = new RelativeLayout.LayoutParams((int) innerRootWidth, (int) innerRootHeight);
                rootLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                rootLayout.setLayoutParams(rootLayoutParams);
            } else if (rootLayout instanceof FrameLayout) {//FrameLayout
                FrameLayout.LayoutParams rootLayoutParams = new FrameLayout.LayoutParams((int) innerRootWidth, (int) innerRootHeight);
                rootLayout.setLayoutParams(rootLayoutParams);
            }
            if (mediaContainer instanceof ImageView) {//限制图片的最大宽度
                ((ImageView) mediaContainer).setMaxWidth((int) innerRootImageWidth);
            }
        } else {
            // On phones the image is capped at the full screen width and the root layout is not
            // resized.
            if (mediaContainer instanceof ImageView) {
                ((ImageView) mediaContainer).setMaxWidth(AdSize.getWidthPixels());
            }
        }
    }


}
