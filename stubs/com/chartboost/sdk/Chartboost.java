/*
 * Stand-in for Chartboost's SDK start-up (outside code): started once with an app id and an app
 * signature.
 */
package com.chartboost.sdk;

import android.content.Context;
import android.text.TextUtils;

public class Chartboost {
    private static boolean started;

    public static void startWithAppId(Context context, String appId, String appSignature) {
        started = !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(appSignature);
    }

    public static boolean isSdkStarted() {
        return started;
    }
}
