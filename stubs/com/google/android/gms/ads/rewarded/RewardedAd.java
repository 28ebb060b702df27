/*
 * Stand-in for Google Mobile Ads' rewarded ad (outside code): a shown ad plays to its end and
 * earns its reward.
 */
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd extends FullScreenAd {

    public static void load(Context context, String adUnitId, AdRequest request, AdLoadCallback<RewardedAd> callback) {
        fill(adUnitId, new RewardedAd(), callback);
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        present(() -> listener.onUserEarnedReward(new RewardItem()));
    }
}
