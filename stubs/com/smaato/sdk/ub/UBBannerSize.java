/*
 * Stand-in for the Smaato SDK's bidding banner sizes (outside code).
 */
package com.smaato.sdk.ub;

public enum UBBannerSize { XX_LARGE_320x50 }
