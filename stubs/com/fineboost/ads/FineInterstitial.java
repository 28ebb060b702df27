/*
 * Stand-in for the fineboost SDK's own interstitial (outside code).
 */
package com.fineboost.ads;

import android.content.Context;

public class FineInterstitial extends FineAd {

    public FineInterstitial(Context context, String unitId) {
        super(unitId);
    }

    public void setAdListener(FineAdListener listener) {
        this.listener = listener;
    }
}
