/*
 * Stand-in for the fineboost SDK's own rewarded video (outside code): a shown video plays to its
 * end.
 */
package com.fineboost.ads;

import android.content.Context;

public class FineVideo extends FineAd {

    public FineVideo(Context context, String unitId) {
        super(unitId);
    }

    public void setAdListener(FineVideoListener listener) {
        this.listener = listener;
    }

    @Override
    void onShown() {
        ((FineVideoListener) listener).onVideoCompleted();
    }
}
