/*
 * Stand-in for the Smaato SDK's failed interstitial request (outside code).
 */
package com.smaato.sdk.interstitial;

public class InterstitialRequestError {
}
