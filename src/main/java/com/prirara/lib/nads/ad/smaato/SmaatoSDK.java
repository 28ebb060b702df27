/*
 * Starts the Smaato SDK once per process. It reads the publisher id from the app's manifest
 * metadata and writes IAB consent keys before calling SmaatoSdk.init. A static flag is set only
 * after init succeeds, so later calls return early. A missing id or an exception leaves the flag
 * false, so a later call tries again.
 */
package com.prirara.lib.nads.ad.smaato;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.fineboost.core.plugin.AppStart;
import com.fineboost.utils.DLog;
import com.prirara.lib.nads.AdManager;
import com.smaato.sdk.core.Config;
import com.smaato.sdk.core.SmaatoSdk;

public class SmaatoSDK
{
    public static boolean isInitSmatto = false;

    public static void init()
    {
        if(isInitSmatto)
        {
            if(DLog.isDebug())
            {
                DLog.d("NGAds_SmattoSDK Has been initialized...");
            }

            return;
        }

        try
        {
            AdManager adManager = AdManager.getInstance();
            String publisherId = adManager.getAppMetaData(AppStart.mApp, "com.smaato.sdk.android.PUBLISHER_ID");

            if(publisherId == null || publisherId.equals(""))
            {
                if(DLog.isDebug())
                {
                    DLog.d("NGAds_SmattoSDK publisherId is null...");
                }

                return;
            }

            // These values are written and committed synchronously before init, so they are
            // already stored when the SDK starts.
            SharedPreferences.Editor sp = PreferenceManager.getDefaultSharedPreferences(AppStart.mApp).edit();
            sp.putString("IABConsent_SubjectToGDPR", "0");
            sp.putString("IABConsent_ConsentString", "0");
            sp.commit();

            Config config = Config.builder().setHttpsOnly(false).build();
            SmaatoSdk.init(AppStart.mApp, config, publisherId);

            isInitSmatto = true;
        }
        catch(Exception e)
        {
            DLog.e(e);
        }
    }

    /**
     * Returns the second underscore-separated part of an ad id, e.g. "a_b_c" gives "b"; an empty
     * id or one without an underscore gives null.
     */
    protected static String splitSegment(String adId)
    {
        if (TextUtils.isEmpty(adId))
        {
            return null;
        } else {
            String[] arr = adId.split("_");
            if (arr.length >= 2) {
                return arr[1];
            }
            return null;
        }
    }
}
