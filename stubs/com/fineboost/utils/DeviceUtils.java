/*
 * Stand-in for the fineboost SDK's device helpers (outside code): sizes from the display metrics
 * of the given context.
 */
package com.fineboost.utils;

import android.content.Context;
import android.content.res.Configuration;

public class DeviceUtils {

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static int dip2px(Context context, float dip) {
        return (int) (dip * getDensity(context) + 0.5f);
    }

    public static int getWidthPixels(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getHeightPixels(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** A pad is a large or extra-large screen. */
    public static boolean isPad(Context context) {
        int layout = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return layout >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
