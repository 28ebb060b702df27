/*
 * Stand-in for Google Mobile Ads' interstitial (outside code).
 */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;

public class InterstitialAd extends FullScreenAd {

    public static void load(Context context, String adUnitId, AdRequest request, AdLoadCallback<InterstitialAd> callback) {
        fill(adUnitId, new InterstitialAd(), callback);
    }

    /**
     * Shows nothing here, whereas Google's interstitial displays full-screen content.
     */
    public void show(Activity activity) {
        present(() -> {
        });
    }
}
