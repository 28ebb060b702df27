package com.prirara.lib.ads.common;

import android.graphics.Color;

/**
 * Settings shared by the ad adapters.
 */
public class Constant {
    public static String fbTestId = "";
    public static boolean childDirected = false;
    public static int nativeBackgroundColor = Color.TRANSPARENT;
    /**
     * 0 portrait, 3 landscape turned 90 degrees, 5 landscape turned -90 degrees.
     */
    public static int screenDirection = 0;
}
