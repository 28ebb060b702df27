/*
 * Stand-in for ironSource's SDK (outside code): one interstitial and one rewarded video per app,
 * each reporting to the listener set last. With an app key from init a load fills after a post to
 * the main looper, else it fails; a show reports opened, (video: ended, rewarded,) closed.
 */
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

public class IronSource {
    private static String appKey;
    private static InterstitialListener interstitialListener;
    private static RewardedVideoListener rewardedVideoListener;
    private static boolean interstitialReady;
    private static boolean rewardedVideoAvailable;

    /**
     * Only stores the key; ironSource's init also starts the SDK, whereas here the key is merely
     * checked when a load runs.
     */
    public static void init(Activity activity, String key) {
        appKey = key;
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void setRewardedVideoListener(RewardedVideoListener listener) {
        rewardedVideoListener = listener;
    }

    public static void loadInterstitial() {
        interstitialReady = false;
        post(() -> {
            if (TextUtils.isEmpty(appKey)) {
                interstitialListener.onInterstitialAdLoadFailed("init failed: no app key");
            } else {
                interstitialReady = true;
                interstitialListener.onInterstitialAdReady();
            }
        });
    }

    public static boolean isInterstitialReady() {
        return interstitialReady;
    }

    /**
     * The placement name is ignored here, unlike ironSource, which applies that placement's
     * settings.
     */
    public static void showInterstitial(String placementName) {
        if (!interstitialReady) return;
        interstitialReady = false;
        post(() -> {
            interstitialListener.onInterstitialAdOpened();
            interstitialListener.onInterstitialAdClosed();
        });
    }

    public static void loadRewardedVideo() {
        post(() -> {
            if (TextUtils.isEmpty(appKey)) {
                rewardedVideoListener.onRewardedVideoAdLoadFailed("init failed: no app key");
            } else {
                rewardedVideoAvailable = true;
                rewardedVideoListener.onRewardedVideoAvailabilityChanged(true);
            }
        });
    }

    public static boolean isRewardedVideoAvailable() {
        return rewardedVideoAvailable;
    }

    public static void showRewardedVideo(String placementName) {
        if (!rewardedVideoAvailable) return;
        rewardedVideoAvailable = false;
        post(() -> {
            rewardedVideoListener.onRewardedVideoAdOpened();
            rewardedVideoListener.onRewardedVideoAdEnded();
            rewardedVideoListener.onRewardedVideoAdRewarded();
            rewardedVideoListener.onRewardedVideoAdClosed();
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
