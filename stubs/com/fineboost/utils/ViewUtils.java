/*
 * Stand-in for the fineboost SDK's view helpers (outside code): sets a view's transform.
 */
package com.fineboost.utils;

import android.view.View;

public class ViewUtils {

    public static void setScaleX(View view, float scale) {
        view.setScaleX(scale);
    }

    public static void setScaleY(View view, float scale) {
        view.setScaleY(scale);
    }

    public static void setTranslationX(View view, float x) {
        view.setTranslationX(x);
    }

    public static void setTranslationY(View view, float y) {
        view.setTranslationY(y);
    }

    public static void setRotation(View view, float degrees) {
        view.setRotation(degrees);
    }
}
