/*
 * Stand-in for Google Mobile Ads' earned reward (outside code); its amount is not read here.
 */
package com.google.android.gms.ads.rewarded;

public class RewardItem {
}
