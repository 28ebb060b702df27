package com.prirara.lib.nads.ad.admob;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fineboost.core.plugin.AppStart;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.prirara.lib.R;
import com.prirara.lib.nads.ad.AdAdapter;

/**
 * What the Google Mobile Ads adapters share: load start and results, the listeners that report the
 * SDK's events to the adapter's adsListener, the native ad load and its binding into a layout.
 */
class AdMobSDK {

    static AdRequest request(AdAdapter adapter) {
        adapter.adsListener.onAdInit(adapter.getAdData());
        adapter.adsListener.onAdStartLoad(adapter.getAdData());
        return new AdRequest.Builder().build();
    }

    static void loaded(AdAdapter adapter) {
        adapter.loading = false;
        adapter.ready = true;
        adapter.adsListener.onAdLoadSucceeded(adapter.getAdData());
    }

    static void failed(AdAdapter adapter, LoadAdError error) {
        adapter.ready = false;
        adapter.loading = false;
        adapter.adsListener.onAdError(adapter.getAdData(), error.getCode() + " " + error.getMessage(), null);
    }

    /** Listener of a banner or native ad (a native ad's load comes through forNativeAd). */
    static AdListener adListener(AdAdapter adapter) {
        return new AdListener() {
            @Override
            public void onAdLoaded() {
                loaded(adapter);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                failed(adapter, error);
            }

            @Override
            public void onAdImpression() {
                adapter.adsListener.onAdShow(adapter.getAdData());
            }

            @Override
            public void onAdClicked() {
                adapter.adsListener.onAdClicked(adapter.getAdData());
            }
        };
    }

    static FullScreenContentCallback contentCallback(AdAdapter adapter) {
        return new FullScreenContentCallback() {
            @Override
            public void onAdImpression() {
                adapter.adsListener.onAdShow(adapter.getAdData());
            }

            @Override
            public void onAdClicked() {
                adapter.adsListener.onAdClicked(adapter.getAdData());
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                adapter.adsListener.onAdClosed(adapter.getAdData());
            }
        };
    }

    /** Loads one native ad; onLoaded keeps it before the adapter turns ready. */
    static void loadNative(AdAdapter adapter, NativeAd.OnNativeAdLoadedListener onLoaded) {
        new AdLoader.Builder(AppStart.mApp, adapter.getAdData().adId)
                .forNativeAd(nativeAd -> {
                    onLoaded.onNativeAdLoaded(nativeAd);
                    loaded(adapter);
                })
                .withAdListener(adListener(adapter))
                .build().loadAd(request(adapter));
    }

    /**
     * Inflates a layout whose root is the NativeAdView (R.id.magic_unifiedNativeAdView), fills its
     * views from the ad and registers the ad; a layout may leave out the media view.
     */
    static ViewGroup inflate(Context context, int layout, NativeAd nativeAd) {
        ViewGroup root = (ViewGroup) LayoutInflater.from(context).inflate(layout, null);
        ((TextView) root.findViewById(R.id.magic_nativeAdTitle)).setText(nativeAd.getHeadline());
        ((TextView) root.findViewById(R.id.magic_nativeAdDesc)).setText(nativeAd.getBody());
        TextView callToAction = root.findViewById(R.id.magic_nativeAdCallToAction);
        callToAction.setText(nativeAd.getCallToAction());
        ((ImageView) root.findViewById(R.id.magic_nativeAdIcon)).setImageDrawable(nativeAd.getIcon().getDrawable());
        ImageView media = root.findViewById(R.id.magic_nativeAdMedia);
        if (media != null) {
            media.setImageDrawable(nativeAd.getImages().get(0).getDrawable());
        }
        NativeAdView adView = root.findViewById(R.id.magic_unifiedNativeAdView);
        adView.setCallToActionView(callToAction);
        adView.setNativeAd(nativeAd);
        return root;
    }
}
