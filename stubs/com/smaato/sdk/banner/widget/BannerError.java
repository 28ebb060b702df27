/*
 * Stand-in for the Smaato SDK's banner errors (outside code).
 */
package com.smaato.sdk.banner.widget;

public enum BannerError { NO_AD_AVAILABLE }
