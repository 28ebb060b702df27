/*
 * Stand-in for the Smaato SDK's unified bidding (outside code): a prebid with an ad space id is
 * answered with a bid after a post to the main looper, one without with an error.
 */
package com.smaato.sdk.ub;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class UnifiedBidding {
    private static final double BID_PRICE = 0.5;

    public interface PrebidListener {
        void onPrebidResult(UBBid bid, UBBidRequestError error);
    }

    public static void prebidBanner(String adSpaceId, UBBannerSize size, PrebidListener listener) {
        prebidInterstitial(adSpaceId, listener);
    }

    public static void prebidInterstitial(String adSpaceId, PrebidListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(adSpaceId)) listener.onPrebidResult(null, new UBBidRequestError(UBBidRequestError.Type.NO_AD_SPACE_ID));
            else listener.onPrebidResult(new UBBid(BID_PRICE), null);
        });
    }
}
