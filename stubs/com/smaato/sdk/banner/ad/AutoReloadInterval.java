/*
 * Stand-in for the Smaato SDK's banner reload intervals (outside code).
 */
package com.smaato.sdk.banner.ad;

public enum AutoReloadInterval { DISABLED, DEFAULT }
