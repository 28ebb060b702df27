/*
 * Stand-in for Google Mobile Ads' callback of a shown full-screen ad (outside code).
 */
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdImpression() {
    }

    public void onAdClicked() {
    }

    public void onAdDismissedFullScreenContent() {
    }
}
