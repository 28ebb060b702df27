/*
 * Stand-in for the Smaato SDK's interstitial errors (outside code).
 */
package com.smaato.sdk.interstitial;

public enum InterstitialError { AD_UNLOADED }
