/*
 * Stand-in for Mintegral's banner callbacks (outside code).
 */
package com.mbridge.msdk.out;

public interface BannerAdListener {
    void onLoadSuccess();

    void onLoadFail(String errorMsg);

    void onClick();
}
