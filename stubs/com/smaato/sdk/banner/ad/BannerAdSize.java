/*
 * Stand-in for the Smaato SDK's banner sizes (outside code).
 */
package com.smaato.sdk.banner.ad;

public enum BannerAdSize { XX_LARGE_320x50 }
