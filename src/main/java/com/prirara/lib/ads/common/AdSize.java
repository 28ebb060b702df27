package com.prirara.lib.ads.common;

import com.fineboost.core.plugin.AppStart;

/**
 * The device's banner size class and display density, set when the library starts; the screen
 * size is read from the application's display.
 */
public enum AdSize {
    ADSIZE_UNIT_320, ADSIZE_UNIT_468, ADSIZE_UNIT_728;

    public static float density = 1f;
    public static AdSize adSize = ADSIZE_UNIT_320;

    public static int getWidthPixels() {
        return AppStart.mApp.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getHeightPixels() {
        return AppStart.mApp.getResources().getDisplayMetrics().heightPixels;
    }
}
