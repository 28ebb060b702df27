/*
 * Stand-in for Facebook Audience Network's load and show configs and their builders (outside
 * code): one object serves as builder and config. A load with a bid payload fills only when the
 * payload is not empty.
 */
package com.facebook.ads;

import android.text.TextUtils;

public class AdConfig {
    AdListener listener;
    String bid;

    public AdConfig withAdListener(AdListener listener) {
        this.listener = listener;
        return this;
    }

    public AdConfig withCacheFlags(CacheFlag flags) {
        return this;
    }

    public AdConfig withBid(String payload) {
        bid = payload;
        return this;
    }

    boolean fills(String placementId) {
        return !TextUtils.isEmpty(placementId) && (bid == null || !bid.isEmpty());
    }

    public AdConfig build() {
        return this;
    }
}
