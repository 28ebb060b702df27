/*
 * Stand-in for Facebook Audience Network's load and show configs and their builders (outside
 * code): one object serves as builder and config.
 */
package com.facebook.ads;

public class AdConfig {
    AdListener listener;

    public AdConfig withAdListener(AdListener listener) {
        this.listener = listener;
        return this;
    }

    public AdConfig withCacheFlags(CacheFlag flags) {
        return this;
    }

    public AdConfig build() {
        return this;
    }
}
