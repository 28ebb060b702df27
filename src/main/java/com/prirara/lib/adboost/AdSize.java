/*
 * Describes ad dimensions in density-independent units and converts them to pixels for a given
 * context. Fixed sizes are scaled by the display density. SMART_BANNER's width is MATCH_PARENT,
 * which is returned unchanged. It uses -2 for height, which selects an adaptive height based on the
 * screen's shorter side.
 */
package com.prirara.lib.adboost;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

import com.fineboost.utils.DeviceUtils;

/**
 * 广告的尺寸.
 * 详见 {@link BannerAdView#setAdSize(AdSize)}
 */
public final class AdSize {

    public static final AdSize BANNER = new AdSize(320, 50);
    /**
     * 智能Banner广告.
     */
    public static final AdSize SMART_BANNER = new AdSize(ViewGroup.LayoutParams.MATCH_PARENT, -2);
    /**
     * 中等矩形的广告尺寸.
     */
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(320, 250);

    private final int width;
    private final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Uses the shorter screen side in dp: below 320 gives 50dp, 468 to 727 gives 60dp, 728 and up
     * gives 90dp, and 320 to 467 falls back to 50dp. Example: 1080 px at density 3 is 360dp, so
     * the height is 50 × 3 = 150 px.
     */
    private static int getAdaptiveBannerHeight(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int screenWidth = displayMetrics.widthPixels > displayMetrics.heightPixels ? displayMetrics.heightPixels : displayMetrics.widthPixels;
        float density = displayMetrics.density;
        int height320 = 50, height468 = 60, height728 = 90;

        if ((int) (screenWidth / density) < 320) {
            return (int) (height320 * density);
        } else if ((int) (screenWidth / density) >= 468 && (int) (screenWidth / density) < 728) {
            return (int) (height468 * density);
        } else if ((int) (screenWidth / density) >= 728) {
            return (int) (height728 * context.getResources().getDisplayMetrics().density);
        } else {
            return (int) (height320 * context.getResources().getDisplayMetrics().density);
        }
    }

    public static int getOrientation(Context mContext) {
        return mContext.getResources().getConfiguration().orientation;
    }

    /**
     * 广告的高度.
     */
    public int getHeightInPixels(Context context) {
        // Only the -2 marker goes adaptive; for example, MEDIUM_RECTANGLE at density 2 gives 250 ×
        // 2 = 500 px.
        if (this.height != -2) {
            return (int) (this.height * DeviceUtils.getDensity(context));
        }
        return getAdaptiveBannerHeight(context);
    }

    /**
     * 广告的宽度.
     *
     * @return {@link android.view.ViewGroup.LayoutParams#MATCH_PARENT} 如果 {@link #SMART_BANNER}，否则就是像素.
     */
    public int getWidthInPixels(Context context) {
        // The product is truncated to int; for example, BANNER at density 2.75 gives 320 × 2.75 =
        // 880 px.
        return this.width != ViewGroup.LayoutParams.MATCH_PARENT ? (int) (this.width * DeviceUtils.getDensity(context)) : ViewGroup.LayoutParams.MATCH_PARENT;
    }
}
