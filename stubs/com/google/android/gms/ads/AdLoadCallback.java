/*
 * Stand-in for Google Mobile Ads' load callback of full-screen ads (outside code).
 */
package com.google.android.gms.ads;

public abstract class AdLoadCallback<T> {
    public void onAdLoaded(T ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
