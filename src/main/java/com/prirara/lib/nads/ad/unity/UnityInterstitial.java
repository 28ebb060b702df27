/*
 * Interstitial adapter that plays Unity Ads through the shared UnityAdSdk, taking its zone from
 * the second underscore-separated part of the ad id. Loading starts SDK initialization and reports
 * success at once only if the zone is already ready. Otherwise success comes from UnityAdSdk's
 * ready callback.
 */
package com.prirara.lib.nads.ad.unity;

import android.app.Activity;
import android.text.TextUtils;

import com.fineboost.core.plugin.BaseAgent;
import com.fineboost.utils.DLog;
import com.prirara.lib.ads.model.AdBase;
import com.prirara.lib.nads.ad.InterstitialAdAdapter;
import com.unity3d.ads.UnityAds;

public class UnityInterstitial extends InterstitialAdAdapter
{
    @Override
    public void loadAd()
    {
        final String zoneId = UnityAdSdk.getInstance().parseZoneName(adData.adId);

        if(DLog.isDebug())
        {
            DLog.d("NGAds_UnityAds_interstitial_loadAd_zoneId: " + zoneId);
        }

        UnityAdSdk.getInstance().init(this,adData, zoneId, this.adsListener);

        // A zone that is already ready is reported now rather than waiting for UnityAdSdk's ready
        // callback.
        if(isReady(adData.adId))
        {
            adsListener.onAdLoadSucceeded(adData);
            this.loading = false;
        }
    }

    @Override
    public void show(String page)
    {
        try
        {
            // Records the page on the current entry before showing. Any exception, including one
            // from the SDK show call, is reported as an ad error.
            adData.page = page;

            final Activity activity = BaseAgent.currentActivity;
            final String zoneId = UnityAdSdk.getInstance().parseZoneName(adData.adId);

            if(DLog.isDebug())
            {
                DLog.d("NGAds_UnityAds_interstitial_show_zoneId: " + zoneId);
            }

            if(!TextUtils.isEmpty(zoneId)) // 存在zoneId, 使用对应的zoneId显示
            {
                UnityAds.show(activity, zoneId);
            }
            else // 默认展示
            {
                UnityAds.show(activity);
            }
        }
        catch(Exception e)
        {
            adsListener.onAdError(adData, "Unity interstitial show error!", e);
        }
    }

    /**
     * Ignores its argument and checks the zone parsed from adData.adId; with no zone it asks
     * whether any ad is ready. A ready zone replaces adData with the config entry findAdBase
     * returns, so later show and success reports use that entry.
     */
    @Override
    public boolean isReady(String adId)
    {
        try
        {
            final String zoneId = UnityAdSdk.getInstance().parseZoneName(adData.adId);
            if(!TextUtils.isEmpty(zoneId))
            {
                boolean isReady = UnityAds.isReady(zoneId);

                if(isReady)
                {
                    AdBase adBase = UnityAdSdk.getInstance().findAdBase(zoneId);
                    if(adBase != null)
                    {
                        adData = adBase;
                    }
                }

                return isReady;
            }
            else
            {
                return UnityAds.isReady();
            }
        }
        catch(Exception e)
        {
            // The exception is only logged, and the method falls through to false.
            DLog.d("Unity interstitial ready Exception!");
        }

        return false;
    }

    @Override
    @Deprecated
    public boolean isReady()
    {
        return false;
    }

    @Override
    public String getName()
    {
        return "unityads";
    }

}
