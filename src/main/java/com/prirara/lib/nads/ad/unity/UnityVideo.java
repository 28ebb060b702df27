/*
 * Rewarded video adapter built like the Unity interstitial: it takes the zone from the second
 * underscore-separated part of the ad id, starts init through UnityAdSdk on load and plays that
 * zone on show. Reward and close events come from UnityAdSdk's finish callback, which checks this
 * adapter's needRewarded flag.
 */
package com.prirara.lib.nads.ad.unity;

import android.app.Activity;
import android.text.TextUtils;

import com.fineboost.core.plugin.BaseAgent;
import com.fineboost.utils.DLog;
import com.prirara.lib.ads.model.AdBase;
import com.prirara.lib.nads.ad.VideoAdAdapter;
import com.unity3d.ads.UnityAds;

public final class UnityVideo extends VideoAdAdapter
{
    public UnityVideo()
    {
    }

    @Override
    public void loadAd()
    {
        final String zoneId = UnityAdSdk.getInstance().parseZoneName(adData.adId);

        if(DLog.isDebug())
        {
            DLog.d("NGAds_UnityAds_video_loadAd_zoneId: "  + zoneId);
        }

        UnityAdSdk.getInstance().init(this,adData, zoneId, this.adsListener);

        // Reports success right away when the zone is already ready; otherwise UnityAdSdk's ready
        // callback reports it.
        if(isReady(adData.adId))
        {
            adsListener.onAdLoadSucceeded(this.adData);
            this.loading = false;
        }
    }

    /**
     * Uses adData.adId rather than the argument. A ready zone swaps adData for its config entry
     * from findAdBase, and a missing zone falls back to asking whether any ad is ready.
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
            // Unlike the interstitial, an exception here goes to the listener as an ad error
            // before the method returns false.
            adsListener.onAdError(adData, "Unity video ready Exception!",e);
        }

        return false;
    }

    @Override
    public void show(String page)
    {
        try
        {
            adData.page = page;
            final Activity activity = BaseAgent.currentActivity;
            final String zoneId = UnityAdSdk.getInstance().parseZoneName(adData.adId);

            if(DLog.isDebug())
            {
                DLog.d("NGAds_UnityAds_video_show_zoneId: " + zoneId);
            }

            if(!TextUtils.isEmpty(zoneId))
            {
                UnityAds.show(activity, zoneId);
            }
            else
            {
                UnityAds.show(activity);
            }
        }
        catch(Exception e)
        {
            adsListener.onAdError(adData, "Unity video show error!",e);
        }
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
