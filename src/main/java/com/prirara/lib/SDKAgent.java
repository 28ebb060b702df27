/*
 * Routes the app's ad calls to the mediation engine's AdManager singleton, the self-promotion icon
 * and exit dialog, and the fineboost core. onCreate must run first: it records the activity,
 * derives the banner size and screen direction, starts the icon manager and asks for consent. Each
 * show call asks AdManager for a ready adapter by type and page and reports adNoFound when there
 * is none. The banner and native views live in static fields so later calls can remove or re-add
 * them.
 */
package com.prirara.lib;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.fineboost.core.plugin.BaseAgent;
import com.prirara.lib.adboost.ExitAd;
import com.prirara.lib.adboost.IconAdView;
import com.prirara.lib.adboost.IconManager;
import com.prirara.lib.ads.common.AdSize;
import com.prirara.lib.ads.common.Constant;
import com.prirara.lib.nads.AdManager;
import com.prirara.lib.nads.ad.BannerAdAdapter;
import com.prirara.lib.nads.ad.InterstitialAdAdapter;
import com.prirara.lib.nads.ad.NativeAdAdapter;
import com.prirara.lib.nads.ad.VideoAdAdapter;

/**
 * The ad library's facade: the app's calls reach the mediation engine, the self-promotion ads and
 * the fineboost core from here.
 */
public class SDKAgent {
    /**
     * Must be set before onCreate, which hands it to the consent request.
     */
    private static GDPRListener gdprListener;
    private static boolean versionCheckEnable = true;
    /**
     * The last banner view taken from an adapter; it is kept while hidden so showBanner can re-add
     * it.
     */
    private static View bannerView;
    /**
     * The RelativeLayout holder added to the content, not the ad's own view.
     */
    private static View nativeView;

    public static void setGDPRListener(GDPRListener listener) {
        gdprListener = listener;
    }

    public static void setVersionCheckEnable(boolean enable) {
        versionCheckEnable = enable;
    }

    /**
     * Replaces any listener set earlier on the shared AdManager.
     */
    public static void setAdListener(AdListener listener) {
        AdManager.getInstance().adListener = listener;
    }

    /**
     * Readies the library for the activity: sizes from its display, the icon overlay, and the
     * consent question.
     */
    public static void onCreate(Activity activity) {
        BaseAgent.currentActivity = activity;
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        AdSize.density = metrics.density;
        // The short side in dp picks the banner size: 1080x1920 px at density 3 gives 360, so 320;
        // 800x1280 at density 1.5 gives 533, so 468.
        int shortSide = (int) (Math.min(metrics.widthPixels, metrics.heightPixels) / metrics.density);
        AdSize.adSize = shortSide >= 728 ? AdSize.ADSIZE_UNIT_728 : shortSide >= 468 ? AdSize.ADSIZE_UNIT_468 : AdSize.ADSIZE_UNIT_320;
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        // Rotation 90 gives 3, rotation 270 gives 5, and any other rotation gives 0.
        Constant.screenDirection = rotation == Surface.ROTATION_90 ? 3 : rotation == Surface.ROTATION_270 ? 5 : 0;
        IconManager.getInstance().onCreate(activity);
        // Consent is asked last, once the activity and sizes above are in place.
        BaseAgent.askConsent(activity, gdprListener);
    }

    public static void onLoadAds(Activity activity) {
        AdManager.getInstance().loadAllAds();
    }

    public static void onResume(Activity activity) {
        // onResume passes 0 and onPause passes 1 to the same lifecycle call.
        AdManager.getInstance().doAdLifeCycle(0);
    }

    public static void onPause(Activity activity) {
        AdManager.getInstance().doAdLifeCycle(1);
    }

    public static void onDestroy(Activity activity) {
        // hideNative is posted to the UI thread; hideBanner detaches at once but keeps the banner
        // reference.
        hideBanner(activity);
        hideNative(activity);
        IconManager.getInstance().onDestroy(activity);
    }

    public static void showInterstitial(String page) {
        InterstitialAdAdapter adapter = (InterstitialAdAdapter) AdManager.getInstance().getReadyAdapter("interstitial", page);
        // With no ready adapter for the page, the miss goes to AdManager instead of showing
        // anything.
        if (adapter == null) {
            AdManager.getInstance().adNoFound("interstitial", page);
        } else {
            adapter.show(page);
        }
    }

    /**
     * Uses the same lookup as showVideo, so true means showVideo with this page would find an
     * adapter at that moment.
     */
    public static boolean hasVideo(String page) {
        return AdManager.getInstance().getReadyAdapter("video", page) != null;
    }

    public static void showVideo(String page) {
        VideoAdAdapter adapter = (VideoAdAdapter) AdManager.getInstance().getReadyAdapter("video", page);
        if (adapter == null) {
            AdManager.getInstance().adNoFound("video", page);
        } else {
            adapter.show(page);
        }
    }

    public static boolean hasNative(String page) {
        return AdManager.getInstance().getReadyAdapter("native", page) != null;
    }

    /**
     * Places the best ready native ad in the box (x, y, width, height) of the game's screen
     * coordinates, where NativeAdAdapter.show puts it; y counts from the bottom edge. The view work
     * runs on the activity's UI thread, as the engine calls from its GL thread.
     */
    public static void showNative(final Activity activity, final int x, final int y, final int width, final int height, final String page) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The lookup runs on the UI thread, so the ready adapter is chosen when the view
                // work runs, not when showNative was called.
                NativeAdAdapter adapter = (NativeAdAdapter) AdManager.getInstance().getReadyAdapter("native", page);
                if (adapter == null) {
                    AdManager.getInstance().adNoFound("native", page);
                    return;
                }
                // runOnUiThread runs at once on the UI thread, so the old holder is gone before
                // the new one is stored.
                hideNative(activity);
                // show is called before the view is taken, so the adapter can size and place it
                // from these values first.
                adapter.show(width, height, x, y, page);
                RelativeLayout holder = new RelativeLayout(activity);
                holder.setGravity(Gravity.BOTTOM);
                // A view can have only one parent, so it is removed from any earlier holder before
                // being added.
                holder.addView(detach(adapter.getNativeView()));
                activity.addContentView(holder, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                // Storing the holder lets hideNative remove the whole overlay in one step.
                nativeView = holder;
            }
        });
    }

    public static void hideNative(Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Takes the overlay off the screen; clearing the field makes a second call do
                // nothing.
                detach(nativeView);
                nativeView = null;
            }
        });
    }

    /**
     * Shows the best ready banner at the bottom of the activity; with none ready, a banner that
     * was hidden shows again.
     */
    public static void showBanner(Activity activity) {
        BannerAdAdapter adapter = (BannerAdAdapter) AdManager.getInstance().getReadyAdapter("banner", null);
        // A ready adapter may still have no view yet; that case falls through as if none were
        // ready.
        View view = adapter == null ? null : adapter.getBannerView();
        if (view != null) {
            hideBanner(activity);
            // Only a new view replaces the stored banner; without one, the previous banner stays
            // for re-showing.
            bannerView = detach(view);
        }
        // adNoFound is reported only when no banner has ever been stored; an old hidden banner is
        // shown again instead.
        if (bannerView == null) {
            AdManager.getInstance().adNoFound("banner", null);
        } else if (bannerView.getParent() == null) {
            // The view's own width and height are kept if set; otherwise it wraps its content,
            // anchored bottom center.
            ViewGroup.LayoutParams size = bannerView.getLayoutParams();
            activity.addContentView(bannerView, new FrameLayout.LayoutParams(
                    size == null ? ViewGroup.LayoutParams.WRAP_CONTENT : size.width,
                    size == null ? ViewGroup.LayoutParams.WRAP_CONTENT : size.height,
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        }
    }

    /**
     * Detaches but keeps bannerView, so the next showBanner can restore it without a ready
     * adapter.
     */
    public static void hideBanner(Activity activity) {
        detach(bannerView);
    }

    public static void showExit(final Activity activity, final ExitListener listener) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Set first so code that reads BaseAgent.currentActivity, as ExitAdapter.show
                // does, uses this activity.
                BaseAgent.currentActivity = activity;
                ExitAd.getInstance().setAdListener(listener);
                ExitAd.getInstance().show();
            }
        });
    }

    public static void exit(Activity activity) {
        BaseApplication.exitApp();
    }

    public static boolean hasIcon() {
        return IconManager.getInstance().hasIcon();
    }

    public static void iconClick() {
        IconAdView.adClick();
    }

    /**
     * Null and unattached views pass through unchanged; the view is returned so a call can detach
     * and store it in one step.
     */
    private static View detach(View view) {
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }
}
