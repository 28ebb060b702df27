/*
 * Stand-in for the Vungle SDK's entry point (outside code: an ad service that can't be had here).
 * init with an app id starts the SDK after a post to the main looper, one without fails; a load of
 * a placement id, made while the SDK has started, fills after a post, any other fails; play of a
 * loaded placement reports start, reward and end after a post; the ad view of a loaded placement
 * is a plain placeholder that reports its start after a post, and its clicks.
 */
package com.vungle.warren;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import java.util.HashSet;
import java.util.Set;

public class Vungle {
    public interface InitCallback {
        void onSuccess();

        void onError(VungleException exception);
    }

    public interface LoadAdCallback {
        void onAdLoad(String placementId);

        void onError(String placementId, VungleException exception);
    }

    public interface PlayAdCallback {
        void onAdStart(String placementId);

        void onAdClick(String placementId);

        void onAdRewarded(String placementId);

        void onAdEnd(String placementId);

        void onError(String placementId, VungleException exception);
    }

    public static class VungleException extends Exception {
        public VungleException(String message) {
            super(message);
        }
    }

    private static boolean initialized;
    private static final Set<String> loaded = new HashSet<>();

    public static boolean isInitialized() {
        return initialized;
    }

    public static void init(String appId, Context context, InitCallback callback) {
        post(() -> {
            if (TextUtils.isEmpty(appId)) {
                callback.onError(new VungleException("No app id"));
            } else {
                initialized = true;
                callback.onSuccess();
            }
        });
    }

    public static void loadAd(String placementId, LoadAdCallback callback) {
        boolean started = initialized;
        post(() -> {
            if (!started || TextUtils.isEmpty(placementId)) {
                callback.onError(placementId, new VungleException(started ? "No fill" : "Not initialized"));
            } else {
                loaded.add(placementId);
                callback.onAdLoad(placementId);
            }
        });
    }

    public static boolean canPlayAd(String placementId) {
        return loaded.contains(placementId);
    }

    public static void playAd(String placementId, PlayAdCallback callback) {
        boolean play = loaded.remove(placementId);
        post(() -> {
            if (!play) {
                callback.onError(placementId, new VungleException("Not loaded"));
                return;
            }
            callback.onAdStart(placementId);
            callback.onAdRewarded(placementId);
            callback.onAdEnd(placementId);
        });
    }

    /** The view of a loaded placement, used up by this call; null when none is loaded. */
    public static View getAdView(Context context, String placementId, PlayAdCallback callback) {
        if (!loaded.remove(placementId)) {
            return null;
        }
        FrameLayout view = new FrameLayout(context);
        view.setBackgroundColor(Color.rgb(40, 180, 120));
        view.setOnClickListener(v -> callback.onAdClick(placementId));
        post(() -> callback.onAdStart(placementId));
        return view;
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
