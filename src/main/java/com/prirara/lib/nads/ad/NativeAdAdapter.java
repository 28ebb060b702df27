/*
 * Native ad base. loadAd(AdBase) runs the shared load start, then computes a 320x250 dp design
 * size once from display density and builds the adLayout container. show calls the subclass
 * bindView, then scales and translates adLayout, and rotates it for rotated screens, so the design
 * box fits a requested screen rectangle. show needs adLayout, so loadAd must come first. The
 * design size is static, so every native adapter shares the first value computed.
 */
package com.prirara.lib.nads.ad;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.fineboost.core.plugin.AppStart;
import com.fineboost.utils.ViewUtils;
import com.prirara.lib.ads.common.AdSize;
import com.prirara.lib.ads.common.Constant;
import com.prirara.lib.ads.model.AdBase;

/**
 * Native广告的广告实现类，所有Native广告都必须继承此类
 * 几乎负责所有的广告平台的广告加载流程以及广告接口管理；
 */
public abstract class NativeAdAdapter extends AdAdapter {
    /**
     * Built on the first loadAd and reused. show changes it in place, and getNativeView returns
     * it, which is null before any load.
     */
    public RelativeLayout adLayout;
    /**
     * Zero means not yet computed; once loadAd sets these values, every instance shares them and
     * they are not recomputed.
     */
    protected static int designWidth = 0;//native布局设计宽度，单位px
    protected static int designHeight = 0;//native布局设计高度，单位px

    /**
     * 开启预加载
     */
    @Override
    public void loadAd(AdBase ad) {
        super.loadAd(ad);
        // This setup runs even when super refused the load, for example for a null record or while
        // a load is in flight.
        if (designWidth == 0 && designHeight == 0) {
            WindowManager wm = (WindowManager) AppStart.mApp.getSystemService(Context.WINDOW_SERVICE);
            if (wm == null) {
                // Without a WindowManager the method returns early, so the sizes stay zero and
                // adLayout is not built on this call.
                return;
            }
            Display d = wm.getDefaultDisplay();
            DisplayMetrics realDisplayMetrics = new DisplayMetrics();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                d.getRealMetrics(realDisplayMetrics);
            } else {
                d.getMetrics(realDisplayMetrics);
            }
            // For example, a density of 3.0 gives 960x750 px.
            designWidth = (int) (320 * realDisplayMetrics.density);
            designHeight = (int) (250 * realDisplayMetrics.density);
        }
        // The layout is built after the sizes so that its params get the computed design size.
        if (adLayout == null) {
            adLayout = new RelativeLayout(AppStart.mApp);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(designWidth, designHeight);
            adLayout.setLayoutParams(params);
            adLayout.setBackgroundColor(Constant.nativeBackgroundColor);
        }
    }

    /**
     * 在屏幕指定位置展示
     *
     * @param width  自定义布局宽度，且以竖屏方向上的值为准，为屏幕坐标系
     * @param height 自定义布局高度，且以竖屏方向上的值为准，为屏幕坐标系
     * @param x      自定义布局左上角横坐标，且以竖屏方向（x轴正向是从左到右）上的值为准，为屏幕坐标系，未转换
     * @param y      自定义布局左上角纵坐标，且以竖屏方向（y轴正向是从上到下）上的值为准，为屏幕坐标系，未转换
     */
    public void show(int width, int height, int x, int y, String page) {
        bindView(page);
        // -1 is a wildcard for the full screen. Sizes are given in portrait terms, so in any other
        // direction the two screen dimensions are swapped.
        if (Constant.screenDirection == 0) {//竖屏
            if (width == -1) {//通配符
                width = AdSize.getWidthPixels();
            }
            if (height == -1) {//通配符
                height = AdSize.getHeightPixels();
            }
        } else {//横屏
            if (width == -1) {//通配符
                width = AdSize.getHeightPixels();
            }
            if (height == -1) {//通配符
                height = AdSize.getWidthPixels();
            }
        }

        // The layout size is reset to the design size on every show; fitting is done by scale and
        // translation, not by resizing.
        ViewGroup.LayoutParams layoutParams = adLayout.getLayoutParams();
        layoutParams.width = designWidth;
        layoutParams.height = designHeight;
        float widthOnHeightFactorScreen = width * 1f / (height * 1f);//原生创意框的宽高比例
        float widthOnHeightFactorDesign = designWidth * 1f / (designHeight * 1f);//原生广告模版的宽高比例
        float scaleFactor;//原生创意缩放后的适配屏幕的缩放比例
        // The design box fits inside the target. For example, 960x750 (1.28) into 1080x600 (1.8)
        // picks height, scale 0.8, size 768x600 and translateDiffX = (1080 - 768) / 2 = 156.
        if (widthOnHeightFactorDesign < widthOnHeightFactorScreen) {
            //原生广告模版的宽高比 < 原生创意框的宽高比
            scaleFactor = (height * 1f / (designHeight * 1f));
        } else {
            //原生广告模版的宽高比 >= 原生创意框的宽高比
            scaleFactor = (width * 1f / (designWidth * 1f));
        }
        ViewUtils.setScaleX(adLayout, scaleFactor);//调整广告布局的大小
        ViewUtils.setScaleY(adLayout, scaleFactor);//调整广告布局的大小
        float destAdSizeWidth = scaleFactor * designWidth;
        float destAdSizeHeight = scaleFactor * designHeight;
        float translateDiffX = (width - destAdSizeWidth) / 2f;//判断平移方向
        float translateDiffY = (height - destAdSizeHeight) / 2f;//判断平移方向
        // Half the size change caused by scaling; in that example (768 - 960) / 2 = -96
        // horizontally and (600 - 750) / 2 = -75 vertically. It is added into the translation.
        float resizeDiffX = (destAdSizeWidth - designWidth) / 2f;//缩放后的广告布局和本身的尺寸差
        float resizeDiffY = (destAdSizeHeight - designHeight) / 2f;//缩放后的广告布局和本身的尺寸差
        // Any direction other than 0, 3 or 5 gets only the scaling, and translation and rotation
        // keep their earlier values.
        if (Constant.screenDirection == 0) {//竖屏
            if (x == -1) {
                x = (AdSize.getWidthPixels() - width) / 2;//居中放置
            }
            if (y == -1) {
                y = (AdSize.getHeightPixels() - height) / 2;//居中放置
            }
            float translationX = x + translateDiffX + resizeDiffX;
            // The vertical translation has its sign flipped compared with the caller's top-down y.
            float translationY = -(y + translateDiffY + resizeDiffY);
            ViewUtils.setTranslationX(adLayout, translationX);//调整广告布局位置，横向调整
            ViewUtils.setTranslationY(adLayout, translationY);//调整广告布局位置，纵向调整
        } else if (Constant.screenDirection == 3) {//旋转90度
            // With 90 degree rotation the box's width and height swap on screen. resizeDiff, half
            // their difference, corrects that in both axes. The caller's x is mirrored into a top
            // offset measured from the far side (height pixels minus width minus x), and y becomes
            // the left offset.
            float resizeDiff = (designWidth - designHeight) / 2f;
            int newUserTop = x == -1 ? (AdSize.getHeightPixels() - width) / 2 : AdSize.getHeightPixels() - width - x;
            int newUserLeft = y == -1 ? (AdSize.getWidthPixels() - height) / 2 : y;
            float translationX = newUserLeft + translateDiffY + resizeDiffY;
            float translationY = -(newUserTop + translateDiffX + resizeDiffX + resizeDiff);
            ViewUtils.setTranslationX(adLayout, translationX - resizeDiff);//调整广告布局位置，横向调整
            ViewUtils.setTranslationY(adLayout, translationY);//调整广告布局位置，纵向调整
            ViewUtils.setRotation(adLayout, 90f);
        } else if (Constant.screenDirection == 5) {//旋转-90度
            // Mirror of the 90 degree case: x is used directly as the top offset, y is mirrored
            // from the right (width pixels minus height minus y), and the rotation is -90.
            float resizeDiff = (designWidth - designHeight) / 2f;
            int newUserTop = x == -1 ? (AdSize.getHeightPixels() - width) / 2 : x;
            int newUserLeft = y == -1 ? (AdSize.getWidthPixels() - height) / 2 : AdSize.getWidthPixels() - height - y;
            float translationX = newUserLeft + translateDiffY + resizeDiffY;
            float translationY = -(newUserTop + translateDiffX + resizeDiffX + resizeDiff);
            ViewUtils.setTranslationX(adLayout, translationX - resizeDiff);//调整广告布局位置，横向调整
            ViewUtils.setTranslationY(adLayout, translationY);//调整广告布局位置，纵向调整
            ViewUtils.setRotation(adLayout, -90f);
        }
    }

    /**
     * 绑定数据
     */
    public abstract void bindView(String page);

    public View getNativeView() {
        return adLayout;
    }
}
