/*
 * Holds static state shared by every Vungle adapter: a list of waiting loads and a flag saying a
 * start is under way. Adapters call load, which reports init and queues the real load behind
 * initAd. The start's success or failure, or finding nothing to start, runs the queue in order.
 * loadCallback and playCallback build per-adapter callbacks that write the adapter's ready and
 * loading fields and pass events to its adsListener.
 */
package com.prirara.lib.nads.ad.vungle;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.fineboost.core.plugin.AppStart;
import com.fineboost.utils.DLog;
import com.prirara.lib.nads.ad.AdAdapter;
import com.prirara.lib.nads.ad.VideoAdAdapter;
import com.vungle.warren.Vungle;

import java.util.ArrayList;
import java.util.List;

/**
 * Vungle start-up and the events shared by the Vungle adapters. The app id is the app's meta-data
 * com.vungle.sdk.APP_ID. A load asked for while the SDK starts waits and runs when the start has
 * ended; without an app id it runs at once (and the SDK fails it).
 */
public class VungleSDK {
    static final String APP_ID_KEY = "com.vungle.sdk.APP_ID";
    /**
     * Holds loads queued while a start is under way; runWaiting empties it.
     */
    private static final List<Runnable> waiting = new ArrayList<>();
    /**
     * Set only just before Vungle.init and cleared in runWaiting, so loads asked for in the
     * meantime queue instead of starting the SDK twice.
     */
    private static boolean initializing = false;

    public static void initAd() {
        initAd(null);
    }

    private static void initAd(Runnable then) {
        if (then != null) {
            waiting.add(then);
        }
        if (initializing) {
            return;
        }
        // An SDK that has already started gives a null app id, which, like a missing one, runs the
        // queue at once.
        String appId = Vungle.isInitialized() ? null : appId();
        if (TextUtils.isEmpty(appId)) {
            runWaiting();
            return;
        }
        initializing = true;
        Vungle.init(appId, AppStart.mApp, new Vungle.InitCallback() {
            @Override
            public void onSuccess() {
                runWaiting();
            }

            @Override
            public void onError(Vungle.VungleException exception) {
                DLog.e("Vungle init error", exception);
                // A failed start still runs the queued loads, so they are not left waiting.
                runWaiting();
            }
        });
    }

    private static void runWaiting() {
        initializing = false;
        // The queue is copied and cleared before running, so entries added while the runs execute
        // go into a fresh list instead of changing this loop.
        List<Runnable> runs = new ArrayList<>(waiting);
        waiting.clear();
        for (Runnable run : runs) {
            run.run();
        }
    }

    private static String appId() {
        try {
            Bundle metaData = AppStart.mApp.getPackageManager().getApplicationInfo(
                    AppStart.mApp.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // A missing meta-data bundle, a missing key, or any lookup exception all give null.
            return metaData == null ? null : metaData.getString(APP_ID_KEY);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Reports init, then, once the SDK has started, start-load and loads the adapter's placement.
     */
    static void load(AdAdapter adapter, Vungle.LoadAdCallback callback) {
        adapter.adsListener.onAdInit(adapter.getAdData());
        initAd(() -> {
            // Start-load is reported only when the queued load actually runs, after init has
            // already been reported.
            adapter.adsListener.onAdStartLoad(adapter.getAdData());
            Vungle.loadAd(adapter.getAdData().adId, callback);
        });
    }

    static Vungle.LoadAdCallback loadCallback(AdAdapter adapter) {
        return new Vungle.LoadAdCallback() {
            @Override
            public void onAdLoad(String placementId) {
                adapter.ready = true;
                adapter.loading = false;
                adapter.adsListener.onAdLoadSucceeded(adapter.getAdData());
            }

            @Override
            public void onError(String placementId, Vungle.VungleException exception) {
                adapter.ready = false;
                adapter.loading = false;
                // The exception's message is the error text; the listener also records the fail
                // time and loads again.
                adapter.adsListener.onAdError(adapter.getAdData(), exception.getMessage(), exception);
            }
        };
    }

    /** Show events; a rewarded play ends the view of a video and rewards when it asks for that. */
    static Vungle.PlayAdCallback playCallback(AdAdapter adapter) {
        return new Vungle.PlayAdCallback() {
            @Override
            public void onAdStart(String placementId) {
                adapter.adsListener.onAdShow(adapter.getAdData());
            }

            @Override
            public void onAdClick(String placementId) {
                adapter.adsListener.onAdClicked(adapter.getAdData());
            }

            @Override
            public void onAdRewarded(String placementId) {
                // Only video adapters report the view end and the reward; for other adapters this
                // event is ignored.
                if (adapter instanceof VideoAdAdapter) {
                    adapter.adsListener.onAdViewEnd(adapter.getAdData());
                    if (((VideoAdAdapter) adapter).needRewarded) {
                        adapter.adsListener.onRewarded(adapter.getAdData());
                    }
                }
            }

            @Override
            public void onAdEnd(String placementId) {
                adapter.adsListener.onAdClosed(adapter.getAdData());
            }

            @Override
            public void onError(String placementId, Vungle.VungleException exception) {
                adapter.adsListener.onAdError(adapter.getAdData(), exception.getMessage(), exception);
            }
        };
    }
}
