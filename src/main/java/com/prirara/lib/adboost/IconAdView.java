/*
 * Small floating icon ad that reloads itself on a timer while it is attached and focused. Each
 * loadAd swaps in the adapter's latest view. A Handler runnable repeats the load every refreshTime
 * ms. It starts when the view attaches or its window gains focus, and stops on detach or focus
 * loss. showAd sizes the icon and moves it by translation rather than by layout margins.
 */
package com.prirara.lib.adboost;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.fineboost.core.plugin.AppStart;
import com.fineboost.utils.DeviceUtils;
import com.fineboost.utils.ViewUtils;
import com.prirara.lib.adboost.adapter.AdAdapter;
import com.prirara.lib.adboost.adapter.AdAdapterListener;
import com.prirara.lib.adboost.adapter.IconAdapter;
import com.prirara.lib.adboost.listener.AdListener;

public class IconAdView extends RelativeLayout implements Ad {

    private AdListener adListener;

    private final Handler handler = new Handler();

    /**
     * Reload period in milliseconds; 60000 is one minute.
     */
    private int refreshTime = 60000;
    private boolean isReady;

    /**
     * Reloads and then reposts itself, so one posted runnable keeps the cycle going until stop
     * removes it.
     */
    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            loadAd();
            handler.postDelayed(this, refreshTime);
        }
    };

    private final IconAdapter iconAdapter = new IconAdapter();

    public IconAdView(Context context) {
        super(context);

        // Default size of 60×60 dp, kept until showAd replaces it.
        int width = DeviceUtils.dip2px(context, 60);
        int height = DeviceUtils.dip2px(context, 60);
        setLayoutParams(new ViewGroup.LayoutParams(width, height));

    }

    /**
     * Static pass-throughs to IconAdapter that can be used without an instance.
     */
    public static boolean hasIcon() {
        return IconAdapter.hasIcon();
    }

    public static void adClick() {
        IconAdapter.adIconClick();
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    @Override
    public void loadAd() {
        isReady = false;
        iconAdapter.setAdAdapterListener(new AdAdapterListener() {

            @Override
            public void onAdClicked(AdAdapter adAdapter) {
                if (adListener != null) adListener.onAdClicked();
            }

            @Override
            public void onAdLoaded(AdAdapter adAdapter, View view) {
                // Replaces the previous icon, so refreshes never stack views.
                removeAllViews();
                addView(view);

                isReady = true;
                if (adListener != null) adListener.onAdLoaded();
            }

            @Override
            public void onAdError(AdAdapter adAdapter, AdError adError) {
                // On error the old child view stays in place, and isReady remains false as loadAd
                // set it.
                if (adListener != null && adError != null) {
                    adListener.onAdError(adError.getErrorMessage());
                }
            }
        });
        iconAdapter.loadIconAd(getContext());
    }

    private void stop() {
        handler.removeCallbacks(runnable);
    }

    private void start() {
        handler.postDelayed(runnable, refreshTime);
    }

    /**
     * Width and height are in pixels; an x or y of -1 means centre. Layout params must already
     * exist, which the constructor guarantees.
     */
    public void showAd(int width, int height, int x, int y) {
        int appWidth = DeviceUtils.getWidthPixels(AppStart.mApp);
        int appHeight = DeviceUtils.getHeightPixels(AppStart.mApp);

        // IconManager's holder pins the icon at the bottom, so y is negated to make a positive
        // value lift it. A y of -1 gives (height - appHeight) / 2; for example, (200 - 1920) / 2 =
        // -860.
        if (y == -1) {
            float centerY = (height - appHeight) / 2f;
            y = (int) centerY;
        } else {
            y = -y;
        }

        // Centres horizontally; for example, (1080 - 180) / 2 = 450.
        if (x == -1) {
            float centerX = (appWidth - width) / 2f;
            x = (int) centerX;
        }

        ViewUtils.setTranslationX(this, x);
        ViewUtils.setTranslationY(this, y);

        ViewGroup.LayoutParams param = this.getLayoutParams();
        param.width = width;
        param.height = height;
        setLayoutParams(param);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        start();
    }

    /**
     * Pauses refreshing while another window, such as a dialog, holds focus.
     */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (hasWindowFocus) {
            start();
        } else {
            stop();
        }
    }

    @Override
    public void destroy() {

    }

    @Override
    public String getPlacementId() {
        return AdType.ICON;
    }
}
