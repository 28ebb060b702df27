/*
 * Stand-in for the Umeng analytics SDK's start-up (outside code: an analytics service that can't
 * be had here): reads the app key and channel from the manifest's meta-data and logs the start.
 */
package com.umeng.commonsdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, int deviceType, String pushSecret) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Log.i("Umeng", "init appkey " + info.metaData.getString("UMENG_APPKEY") + " channel " + info.metaData.getString("UMENG_CHANNEL"));
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("Umeng", "init failed", e);
        }
    }
}
