/*
 * Stand-in for Mintegral's interstitial handler (outside code).
 */
package com.mbridge.msdk.out;

import android.content.Context;

public class MBInterstitialHandler extends FullScreenHandler {

    public MBInterstitialHandler(Context context, String unitId) {
        super(unitId);
    }

    public void setInterstitialListener(FullScreenListener listener) {
        this.listener = listener;
    }
}
