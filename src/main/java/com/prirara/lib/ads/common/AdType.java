package com.prirara.lib.ads.common;

/**
 * Keys of the ad types in the config maps: each is the type name's hashCode.
 */
public class AdType {
    public static final int TYPE_BANNER_HASH = "banner".hashCode();
    public static final int TYPE_INTERSTITIAL_HASH = "interstitial".hashCode();
}
