/*
 * Stand-in for Mintegral's banner view (outside code): a plain placeholder that shows; a load of a
 * unit id with the SDK inited fills after a post to the main looper, otherwise it fails.
 */
package com.mbridge.msdk.out;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.mbridge.msdk.MBridgeSDK;

public class MBBannerView extends FrameLayout {
    private final String unitId;
    private BannerAdListener listener;

    public MBBannerView(Context context, String unitId) {
        super(context);
        this.unitId = unitId;
        setBackgroundColor(Color.rgb(255, 140, 0));
    }

    public void setBannerAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!MBridgeSDK.isInited() || TextUtils.isEmpty(unitId)) {
                listener.onLoadFail("no ads available");
            } else {
                listener.onLoadSuccess();
            }
        });
    }
}
