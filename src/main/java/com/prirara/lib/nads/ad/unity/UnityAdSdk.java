/*
 * Singleton that starts Unity Ads for the ad adapters and turns Unity's zone callbacks back into
 * adapter events. An adapter's load calls init with its zone, and startInit registers the shared
 * listener and initializes the SDK. The initializing flag keeps overlapping loads from repeating
 * that work. Each callback maps its zone id to a config entry through findAdBase, then to the
 * adapter AdManager created for that entry, and reports through that adapter's listener.
 */
package com.prirara.lib.nads.ad.unity;

import android.text.TextUtils;

import com.fineboost.core.plugin.BaseAgent;
import com.fineboost.utils.DLog;
import com.prirara.lib.ads.model.AdBase;
import com.prirara.lib.nads.AdManager;
import com.prirara.lib.nads.ad.AdAdapter;
import com.prirara.lib.nads.ad.VideoAdAdapter;
import com.prirara.lib.nads.listener.AdsListener;
import com.prirara.lib.nads.service.AdConfigService;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.mediation.IUnityAdsExtendedListener;

public class UnityAdSdk
{
    private final String logTag = "NGads_UnityAdSdk ";
    private String currentZoneId = null;
    /**
     * True from the start of an init attempt until the ready, start, click or error callback, an
     * exception or the retry counter clears it; while it is true, startInit skips initialization.
     */
    private boolean initializing = false;
    /**
     * Counts startInit calls made while initializing is still true.
     */
    private int initLoadCount = 0;
    public static String interstitialZoneID = "interstitial";
    public static String rewardedZoneID = "rewardedVideo";
    private final UnityAdsListener adsListener = new UnityAdsListener();

    private UnityAdSdk()
    {
    }

    private static class SingletonHolder
    {
        private final static UnityAdSdk instance = new UnityAdSdk();
    }

    public static UnityAdSdk getInstance()
    {
        return UnityAdSdk.SingletonHolder.instance;
    }

    /**
     * A null adapter or empty zone clears currentZoneId and returns before any SDK work, so the
     * listener gets neither a load start nor an error.
     */
    public void init(AdAdapter adapter, AdBase adBase, String zoneId, AdsListener adsListener)
    {
        if(adapter == null || TextUtils.isEmpty(zoneId))
        {
            currentZoneId = null;
            return;
        }

        currentZoneId = zoneId;

        startInit(adBase, adsListener);
    }

    /**
     * Reports onAdStartLoad after the initialization check on every path except two. An empty game
     * id reports an error and returns, and an exception clears initializing and reports an error.
     */
    private void startInit(AdBase adBase, AdsListener adsListener)
    {
        try
        {
            if(!initializing)
            {
                initializing = true;

                if(!UnityAds.isInitialized())
                {
                    AdConfigService adConfigService = AdConfigService.getInstance();
                    final String gameId = adConfigService.unityGameId;

                    if(DLog.isDebug())
                    {
                        DLog.d( logTag + "UnityAds start Init gameId: " + gameId);
                    }

                    if(TextUtils.isEmpty(gameId))
                    {
                        adsListener.onAdError(adBase, "init unity error, gameId is null",null);

                        return;
                    }

                    //add listener
                    UnityAds.addListener(this.adsListener);
                    //init
                    UnityAds.initialize(BaseAgent.currentActivity, gameId, false);

                    adsListener.onAdInit(adBase);
                }
                else
                {
                    if(DLog.isDebug())
                    {
                        DLog.d( logTag + "UnityAds.isInitialized: true");
                    }
                }
            }
            else
            {
                // Once the count passes 3, the count and the flag are reset, so the next call goes
                // back into the init branch. With initializing set by call one, calls two to four
                // count 1 to 3, call five counts 4 and resets, and call six initializes again.
                initLoadCount += 1;

                if(initLoadCount > 3)
                {
                    initLoadCount = 0;
                    initializing = false;
                }

                if(DLog.isDebug())
                {
                    DLog.d( logTag + "unity initIng loadCount:" + initLoadCount );
                }
            }

            adsListener.onAdStartLoad(adBase);
        }
        catch(Exception e)
        {
            initializing = false;
            adsListener.onAdError(adBase, "Unity Init Exception!",e);
        }
    }

    /**
     * Looks up the config entry by the hash of "unityads" plus the zone id, e.g. zone "video1"
     * uses ("unityadsvideo1").hashCode(); an empty zone gives null.
     */
    protected AdBase findAdBase(String zoneId)
    {
        if(!TextUtils.isEmpty(zoneId))
        {
            AdConfigService adConfigService = AdConfigService.getInstance();
            return adConfigService.adDatas_AdIds.get(("unityads" + zoneId).hashCode());
        }

        return null;
    }

    /**
     * Second underscore-separated part of the ad id, e.g. "x_rewardedVideo" gives "rewardedVideo";
     * null when the id is empty or has no underscore.
     */
    protected String parseZoneName(String adId)
    {
        if(TextUtils.isEmpty(adId))
            return null;
        String[] arr = adId.split("_");
        if(arr.length >= 2) {
            return arr[1];
        }
        return null;
    }

    private class UnityAdsListener implements IUnityAdsExtendedListener
    {
        @Override
        public void onUnityAdsReady(String zoneId)
        {
            // A ready callback ends the pending init attempt and records its zone as current.
            initializing = false;
            currentZoneId = zoneId;

            final AdBase adBase = findAdBase(zoneId);
            final AdManager adManager = AdManager.getInstance();
            final AdAdapter adAdapter = adManager.getCreatedAdAdapter(adBase);
            // When AdManager returns no adapter for the entry, the event is dropped.
            if(adAdapter != null)
            {
                if(DLog.isDebug())
                {
                    DLog.d(logTag + "UnityAdsListener","onUnityAdsReady",adBase.name,adBase.type,adBase.page,"zoneId=" + zoneId);
                }

                adAdapter.loading = false;
                adAdapter.adsListener.onAdLoadSucceeded(adBase);
            }
        }

        @Override
        public void onUnityAdsStart(String zoneId)
        {
            initializing = false;

            final AdBase adBase = findAdBase(zoneId);

            final AdManager adManager = AdManager.getInstance();
            final AdAdapter adAdapter = adManager.getCreatedAdAdapter(adBase);
            if(adAdapter != null)
            {
                adAdapter.adsListener.onAdShow(adBase);
            }
        }

        @Override
        public void onUnityAdsFinish(String zoneId, UnityAds.FinishState state)
        {
            AdBase adBase = findAdBase(zoneId);

            final AdManager adManager = AdManager.getInstance();
            final AdAdapter adAdapter = adManager.getCreatedAdAdapter(adBase);
            if(adAdapter != null)
            {
                if(DLog.isDebug())
                {
                    DLog.d(logTag + "UnityAdsListener","onUnityAdsFinish",adBase.name,adBase.type,adBase.page,"zoneId=" + zoneId);
                }

                // A reward is reported only when three things hold: the entry's type is "video",
                // its adapter has needRewarded set, and the finish state is COMPLETED. The cast
                // relies on "video" entries having VideoAdAdapter adapters. Close is reported for
                // every finish state.
                if("video".equals(adBase.type) && ((VideoAdAdapter) adAdapter).needRewarded)
                {
                    if(state == UnityAds.FinishState.COMPLETED)
                    {
                        adAdapter.adsListener.onRewarded(adBase);
                    }
                }
                adAdapter.loading = false;
                adAdapter.adsListener.onAdClosed(adBase);
            }
        }

        @Override
        public void onUnityAdsClick(String zoneId)
        {
            initializing = false;

            AdBase adBase = findAdBase(zoneId);

            final AdManager adManager = AdManager.getInstance();
            final AdAdapter adAdapter = adManager.getCreatedAdAdapter(adBase);
            if(adAdapter != null)
            {
                adAdapter.adsListener.onAdClicked(adBase);
            }
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String message)
        {
            if(DLog.isDebug())
            {
                DLog.d(logTag + "onUnityAdsError:" + message);
            }

            // Errors carry no zone id, so they only log and clear initializing, which lets the
            // next load retry.
            initializing = false;
        }

        @Override
        public void onUnityAdsPlacementStateChanged(String zoneId, UnityAds.PlacementState oldState, UnityAds.PlacementState newState)
        {
        }
    }

}
