/*
 * Probes for one class per network: "fineadboost" is always present, unknown names never are, and
 * the rest are present when their class loads.
 */
package com.prirara.lib.nads;

/**
 * Says whether a network's SDK is in the app, by a class that each network's SDK has.
 */
public class AdPlatform {

    public static boolean isPlatformSdkIn(String name) {
        if ("fineadboost".equals(name)) return true;//自有广告，总是在
        String sdkClass = sdkClass(name);
        if (sdkClass == null) return false;
        try {
            // Passing false loads the class without running its static initializers, so the probe
            // starts nothing of the SDK.
            Class.forName(sdkClass, false, AdPlatform.class.getClassLoader());
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    private static String sdkClass(String name) {
        switch (name) {
            case "facebook": return "com.facebook.ads.AudienceNetworkAds";
            case "fbidding": return "com.facebook.bidding.FBAdBidResponse";
            case "admob":
            // admob and adnative both rest on the Google Mobile Ads SDK, so they share one probe
            // class.
            case "adnative": return "com.google.android.gms.ads.AdRequest";
            case "unityads": return "com.unity3d.ads.UnityAds";
            case "vungle": return "com.vungle.warren.Vungle";
            case "smaato": return "com.smaato.sdk.core.SmaatoSdk";
            case "ironsrc": return "com.ironsource.mediationsdk.IronSource";
            case "mobvista": return "com.mbridge.msdk.MBridgeSDK";
            case "inmobi": return "com.inmobi.ads.InMobiInterstitial";
            case "chartboost": return "com.chartboost.sdk.Chartboost";
            case "fineboost": return "com.fineboost.ads.FineAd";
            // Any other name yields null, which isPlatformSdkIn reports as absent.
            default: return null;
        }
    }
}
