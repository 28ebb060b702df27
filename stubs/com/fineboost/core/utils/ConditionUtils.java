/*
 * Stand-in for the fineboost SDK's condition check (outside code): a condition is a
 * comma-separated list of ad types; an empty one allows every type.
 */
package com.fineboost.core.utils;

import android.text.TextUtils;

import java.util.Arrays;

public class ConditionUtils {

    public static boolean appByAdType(String condition, String adType) {
        return TextUtils.isEmpty(condition) || Arrays.asList(condition.split("\\s*,\\s*")).contains(adType);
    }
}
