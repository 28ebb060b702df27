/*
 * Stand-in for the Unity Ads SDK's entry point (outside code): initialize with a game id completes
 * after a post to the main looper (an empty one fails); a placement asked for becomes ready once
 * the SDK is initialized and is reported through onUnityAdsReady; a show of a ready placement
 * reports start, then finish COMPLETED, then the placement loads again.
 */
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.unity3d.ads.mediation.IUnityAdsExtendedListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class UnityAds {
    public enum FinishState { ERROR, SKIPPED, COMPLETED }

    public enum UnityAdsError { INITIALIZE_FAILED, SHOW_ERROR }

    public enum PlacementState { READY, NOT_AVAILABLE, WAITING, NO_FILL }

    private static final String DEFAULT_PLACEMENT = "defaultZone";
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static final List<IUnityAdsExtendedListener> listeners = new ArrayList<>();
    private static final Set<String> asked = new HashSet<>();
    private static final Set<String> ready = new HashSet<>();
    private static boolean initialized;

    public static void addListener(IUnityAdsExtendedListener listener) {
        listeners.add(listener);
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void initialize(Activity activity, String gameId, boolean testMode) {
        handler.post(() -> {
            if (TextUtils.isEmpty(gameId)) {
                for (IUnityAdsExtendedListener l : listeners) l.onUnityAdsError(UnityAdsError.INITIALIZE_FAILED, "no game id");
                return;
            }
            initialized = true;
            for (String placement : asked) fill(placement);
        });
    }

    public static boolean isReady() {
        return isReady(DEFAULT_PLACEMENT);
    }

    public static boolean isReady(String placementId) {
        if (asked.add(placementId) && initialized) fill(placementId);
        return ready.contains(placementId);
    }

    public static void show(Activity activity) {
        show(activity, DEFAULT_PLACEMENT);
    }

    public static void show(Activity activity, String placementId) {
        final boolean shown = ready.remove(placementId);
        handler.post(() -> {
            for (IUnityAdsExtendedListener l : new ArrayList<>(listeners)) {
                if (!shown) {
                    l.onUnityAdsError(UnityAdsError.SHOW_ERROR, "not ready: " + placementId);
                } else {
                    l.onUnityAdsStart(placementId);
                    l.onUnityAdsFinish(placementId, FinishState.COMPLETED);
                }
            }
            if (shown) fill(placementId);
        });
    }

    private static void fill(String placementId) {
        handler.post(() -> {
            ready.add(placementId);
            for (IUnityAdsExtendedListener l : new ArrayList<>(listeners)) l.onUnityAdsReady(placementId);
        });
    }
}
