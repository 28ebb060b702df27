/*
 * Maps an ad record to a platform adapter. createAdAdapter first checks through hasThisPlatform
 * that the name and type are set and the platform SDK is present. It then dispatches on type to a
 * per-type method that picks the concrete class by name. Any unmatched type or name gives null, so
 * callers must handle null. Each call builds a new instance and nothing is cached.
 */
package com.prirara.lib.nads.ad;

import android.text.TextUtils;

import com.prirara.lib.ads.model.AdBase;
import com.prirara.lib.nads.AdPlatform;
import com.prirara.lib.nads.ad.admob.AdMobBanner;
import com.prirara.lib.nads.ad.admob.AdMobInterstitial;
import com.prirara.lib.nads.ad.admob.AdMobNative;
import com.prirara.lib.nads.ad.admob.AdMobVideo;
import com.prirara.lib.nads.ad.admob.AdNative;
import com.prirara.lib.nads.ad.admob.AdNativeBanner;
import com.prirara.lib.nads.ad.admob.AdNativeInterstitial;
import com.prirara.lib.nads.ad.chartboost.ChartBoostInterstitial;
import com.prirara.lib.nads.ad.chartboost.ChartBoostVideo;
import com.prirara.lib.nads.ad.facebook.FacebookBanner;
import com.prirara.lib.nads.ad.facebook.FacebookInterstitial;
import com.prirara.lib.nads.ad.facebook.FacebookVideo;
import com.prirara.lib.nads.ad.fbidding.FbiddingBanner;
import com.prirara.lib.nads.ad.fbidding.FbiddingInterstitial;
import com.prirara.lib.nads.ad.fbidding.FbiddingNative;
import com.prirara.lib.nads.ad.fbidding.FbiddingVideo;
import com.prirara.lib.nads.ad.fineboost.FineBoostInterstital;
import com.prirara.lib.nads.ad.fineboost.FineBoostVideo;
import com.prirara.lib.nads.ad.inmobi.InMoBiAdBanner;
import com.prirara.lib.nads.ad.inmobi.InMoBiAdInterstitial;
import com.prirara.lib.nads.ad.inmobi.InMoBiAdNative;
import com.prirara.lib.nads.ad.inmobi.InMoBiAdVideo;
import com.prirara.lib.nads.ad.ironsource.IronSourceInterstitial;
import com.prirara.lib.nads.ad.ironsource.IronSourceVideo;
import com.prirara.lib.nads.ad.mobvista.MobvistaBanner;
import com.prirara.lib.nads.ad.mobvista.MobvistaInterstitial;
import com.prirara.lib.nads.ad.mobvista.MobvistaVideo;
import com.prirara.lib.nads.ad.smaato.SmaatoBiddingBanner;
import com.prirara.lib.nads.ad.smaato.SmaatoBiddingInterstital;
import com.prirara.lib.nads.ad.unity.UnityInterstitial;
import com.prirara.lib.nads.ad.unity.UnityVideo;
import com.prirara.lib.nads.ad.vungle.VungleBanner;
import com.prirara.lib.nads.ad.vungle.VungleInterstitial;
import com.prirara.lib.nads.ad.vungle.VungleNative;
import com.prirara.lib.nads.ad.vungle.VungleVideo;

/**
 * 广告工厂，生成对应的广告平台实例
 */
public class AdAdapterFactory {

    public static AdAdapter createAdAdapter(AdBase ad) {
        // Returns null before dispatch when the platform check fails, so the per-type methods
        // never get a null record through this path.
        if (!hasThisPlatform(ad)) {
            return null;
        }
        // Type matching is exact and case-sensitive: "Banner", "offerwall" or any other string
        // falls through to the final null.
        if ("banner".equals(ad.type)) {
            return createBannerAdAdapter(ad);
        } else if ("interstitial".equals(ad.type)) {
            return createInterstitialAdAdapter(ad);
        } else if ("native".equals(ad.type)) {
            return createNativeAdAdapter(ad);
        } else if ("video".equals(ad.type)) {
            return createVideoAdAdapter(ad);
        }
        return null;
    }

    /**
     * Banner support covers eight names; "ironsrc", "unityads", "chartboost" and "fineboost"
     * return null here although they map to adapters for other types. Called directly, this method
     * skips the SDK check and throws NullPointerException on a null record because it reads
     * ad.name.
     */
    public static BannerAdAdapter createBannerAdAdapter(AdBase ad) {
        BannerAdAdapter bannerAdAdapter = null;

        // Names are compared exactly, so the configured name must match these lowercase spellings.
        if ("admob".equals(ad.name)) {//admob（谷歌）
            bannerAdAdapter = new AdMobBanner();
        } else if ("adnative".equals(ad.name)) {//ad中台
            bannerAdAdapter = new AdNativeBanner();
        } else if ("facebook".equals(ad.name)) {//facebook（脸书）
            bannerAdAdapter = new FacebookBanner();
        } else if ("fbidding".equals(ad.name)) {//facebook（脸书官方竞价）
            bannerAdAdapter = new FbiddingBanner();
        } else if ("inmobi".equals(ad.name)) {//InMoBi
            bannerAdAdapter = new InMoBiAdBanner();
        } else if ("smaato".equals(ad.name)) {//Smaato
            bannerAdAdapter = new SmaatoBiddingBanner();
        } else if ("mobvista".equals(ad.name)) {//Mobvista
            bannerAdAdapter = new MobvistaBanner();
        } else if ("vungle".equals(ad.name)) {//Vungle
            bannerAdAdapter = new VungleBanner();
        }
        return bannerAdAdapter;
    }

    /**
     * Interstitial covers the widest set, twelve names. The config must use the exact strings
     * "ironsrc" and "unityads", not longer forms. "smaato" maps to the bidding interstitial class.
     */
    public static InterstitialAdAdapter createInterstitialAdAdapter(AdBase ad) {
        InterstitialAdAdapter interstitialAdAdapter = null;
        if ("admob".equals(ad.name)) {//admob（谷歌）
            interstitialAdAdapter = new AdMobInterstitial();
        } else if ("adnative".equals(ad.name)) {//ad中台
            interstitialAdAdapter = new AdNativeInterstitial();
        } else if ("facebook".equals(ad.name)) {//facebook（脸书）
            interstitialAdAdapter = new FacebookInterstitial();
        } else if ("ironsrc".equals(ad.name)) {//IronSource
            interstitialAdAdapter = new IronSourceInterstitial();
        } else if ("mobvista".equals(ad.name)) {//Mobvista
            interstitialAdAdapter = new MobvistaInterstitial();
        } else if ("unityads".equals(ad.name)) {//Unity
            interstitialAdAdapter = new UnityInterstitial();
        } else if ("vungle".equals(ad.name)) {//Vungle
            interstitialAdAdapter = new VungleInterstitial();
        } else if ("fbidding".equals(ad.name)) {//facebook（脸书官方竞价）
            interstitialAdAdapter = new FbiddingInterstitial();
        } else if ("inmobi".equals(ad.name)) {//InMoBi
            interstitialAdAdapter = new InMoBiAdInterstitial();
        } else if ("chartboost".equals(ad.name)) {//ChartBoost
            interstitialAdAdapter = new ChartBoostInterstitial();
        } else if ("smaato".equals(ad.name)) {//Smaato
            interstitialAdAdapter = new SmaatoBiddingInterstital();
        }else if("fineboost".equals(ad.name)) {
            interstitialAdAdapter = new FineBoostInterstital();
        }
        return interstitialAdAdapter;
    }

    /**
     * Native supports five names. "facebook", "smaato", "mobvista", "ironsrc", "unityads",
     * "chartboost" and "fineboost" return null here, while "fbidding" does not.
     */
    public static NativeAdAdapter createNativeAdAdapter(AdBase ad) {
        NativeAdAdapter nativeAdAdapter = null;
        if ("admob".equals(ad.name)) {//admob（谷歌）
            nativeAdAdapter = new AdMobNative();
        } else if ("adnative".equals(ad.name)) {//ad中台
            nativeAdAdapter = new AdNative();
        } else if ("vungle".equals(ad.name)) {//Vungle
            nativeAdAdapter = new VungleNative();
        } else if ("fbidding".equals(ad.name)) {//facebook（脸书官方竞价）
            nativeAdAdapter = new FbiddingNative();
        } else if ("inmobi".equals(ad.name)) {//InMoBi
            nativeAdAdapter = new InMoBiAdNative();
        }
        return nativeAdAdapter;
    }

    /**
     * Video supports ten names; "adnative" and "smaato" are absent and give null.
     */
    public static VideoAdAdapter createVideoAdAdapter(AdBase ad) {
        VideoAdAdapter videoAdAdapter = null;
        if ("admob".equals(ad.name)) {//admob（谷歌）
            videoAdAdapter = new AdMobVideo();
        } else if ("facebook".equals(ad.name)) {//facebook（脸书）
            videoAdAdapter = new FacebookVideo();
        } else if ("ironsrc".equals(ad.name)) {//IronSource
            videoAdAdapter = new IronSourceVideo();
        } else if ("mobvista".equals(ad.name)) {//Mobvista
            videoAdAdapter = new MobvistaVideo();
        } else if ("unityads".equals(ad.name)) {//Unity
            videoAdAdapter = new UnityVideo();
        } else if ("vungle".equals(ad.name)) {//Vungle
            videoAdAdapter = new VungleVideo();
        } else if ("fbidding".equals(ad.name)) {//facebook（脸书官方竞价）
            videoAdAdapter = new FbiddingVideo();
        } else if ("inmobi".equals(ad.name)) {//InMoBi
            videoAdAdapter = new InMoBiAdVideo();
        } else if ("chartboost".equals(ad.name)) {//ChartBoost
            videoAdAdapter = new ChartBoostVideo();
        }else if("fineboost".equals(ad.name)) {
            videoAdAdapter = new FineBoostVideo();
        }
        return videoAdAdapter;
    }

    /**
     * Checks in order that the record is non-null, that name and type are non-empty, and that
     * AdPlatform.isPlatformSdkIn(name) is true; the null check must come first because the later
     * checks read adBase fields. The type is not checked against the four handled values, so a
     * true result can still lead createAdAdapter to return null.
     */
    public static boolean hasThisPlatform(AdBase adBase) {
        return adBase != null && !TextUtils.isEmpty(adBase.name) && !TextUtils.isEmpty(adBase.type) && AdPlatform.isPlatformSdkIn(adBase.name);
    }
}
