/*
 * Stand-in for Mintegral's full-screen ad callbacks (outside code).
 */
package com.mbridge.msdk.out;

public interface FullScreenListener {
    void onLoadSuccess();

    void onLoadFail(String errorMsg);

    void onAdShow();

    void onAdClicked();

    void onAdClose();
}
