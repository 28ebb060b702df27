/*
 * Stand-in for Facebook Audience Network's bid request (outside code): a request for a placement id
 * answers a bid after a post to the main looper; one without a placement id answers a failed bid.
 */
package com.facebook.bidding;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class FBAdBidRequest {
    public interface BidCallback {
        void onBid(FBAdBidResponse response);
    }

    private final String placementId;

    public FBAdBidRequest(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void getBid(BidCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onBid(TextUtils.isEmpty(placementId)
                ? new FBAdBidResponse(0, null, "No bid")
                : new FBAdBidResponse(1.0, "bid-" + placementId, null)));
    }
}
