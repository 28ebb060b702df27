/*
 * Stand-in for Mintegral's rewarded video handler (outside code): a shown video plays to its end.
 */
package com.mbridge.msdk.out;

import android.content.Context;

public class MBRewardVideoHandler extends FullScreenHandler {

    public MBRewardVideoHandler(Context context, String unitId) {
        super(unitId);
    }

    public void setRewardVideoListener(RewardVideoListener listener) {
        this.listener = listener;
    }

    @Override
    void onShown() {
        ((RewardVideoListener) listener).onVideoComplete();
    }
}
