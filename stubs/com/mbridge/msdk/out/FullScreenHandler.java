/*
 * Stand-in for what Mintegral's full-screen ad handlers share (outside code): a load of a unit id
 * with the SDK inited fills after a post to the main looper, otherwise it fails; a show of a
 * loaded ad reports it shown, what the ad reports at its end, and its close.
 */
package com.mbridge.msdk.out;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.mbridge.msdk.MBridgeSDK;

abstract class FullScreenHandler {
    private final String unitId;
    FullScreenListener listener;
    private boolean loaded;

    FullScreenHandler(String unitId) {
        this.unitId = unitId;
    }

    public void load() {
        loaded = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!MBridgeSDK.isInited() || TextUtils.isEmpty(unitId)) {
                listener.onLoadFail("no ads available");
            } else {
                loaded = true;
                listener.onLoadSuccess();
            }
        });
    }

    public boolean isReady() {
        return loaded;
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onAdShow();
            onShown();
            listener.onAdClose();
        });
    }

    /** What the ad reports between being shown and closed. */
    void onShown() {
    }
}
