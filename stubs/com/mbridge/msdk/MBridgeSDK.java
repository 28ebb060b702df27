/*
 * Stand-in for Mintegral's (Mobvista's) SDK start-up (outside code): inited with an app id and an
 * app key.
 */
package com.mbridge.msdk;

import android.content.Context;
import android.text.TextUtils;

public class MBridgeSDK {
    private static boolean inited;

    public static void init(Context context, String appId, String appKey) {
        inited = !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(appKey);
    }

    public static boolean isInited() {
        return inited;
    }
}
