/*
 * Keeps one transparent full-screen overlay per activity and places a single shared IconAdView in
 * it. onCreate adds the overlay to the decor view, keyed by the activity's hashCode, and onDestroy
 * removes it. showIcon reloads the shared icon, adds it to that activity's overlay and positions
 * it, while hideIcon only detaches it. Icon clicks go to the listener passed to the most recent
 * showIcon call.
 */
package com.prirara.lib.adboost;

import android.app.Activity;
import android.graphics.Color;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RelativeLayout;

import com.fineboost.core.plugin.AppStart;
import com.fineboost.utils.DLog;
import com.prirara.lib.adboost.listener.AdListener;
import com.prirara.lib.adboost.listener.IconClickListener;

public final class IconManager {

    private IconAdView adIcon;

    private IconClickListener iconClickListener;

    /**
     * Maps an activity's hashCode to its overlay; there is one entry per live activity.
     */
    private final SparseArray<RelativeLayout> iconLayoutMap = new SparseArray<>();

    private static class SingletonHolder {
        private static final IconManager instance = new IconManager();
    }

    public static IconManager getInstance() {
        return SingletonHolder.instance;
    }

    private IconManager() {
    }

    public void onCreate(Activity activity) {
        int hashCode = activity.hashCode();
        // Repeated calls for the same activity do not add a second overlay.
        if (iconLayoutMap.indexOfKey(hashCode) < 0) {

            RelativeLayout layout = new RelativeLayout(activity);
            layout.setBackgroundColor(Color.TRANSPARENT);
            // Bottom gravity is the origin from which IconAdView.showAd measures its y offset.
            layout.setGravity(Gravity.BOTTOM);

            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            View decorView = activity.getWindow().getDecorView();
            ((ViewGroup) decorView).addView(layout, layoutParams);
            iconLayoutMap.put(hashCode, layout);
        }
    }

    public void onDestroy(Activity activity) {
        int hashCode = activity.hashCode();
        if (iconLayoutMap.indexOfKey(hashCode) > -1) {

            RelativeLayout layout = iconLayoutMap.get(hashCode);
            // Children are removed first, so the shared icon is detached along with the overlay.
            layout.removeAllViews();

            ViewParent parent = layout.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(layout);
            }
            iconLayoutMap.remove(hashCode);
        }
    }

    public void showIcon(Activity activity, int w, int h, int x, int y, IconClickListener listener) {
        try {
            DLog.d("adboost", "icon", null, "showIcon");
            iconClickListener = listener;

            // A null activity still replaces the click listener before returning.
            if (activity == null) return;

            if (adIcon == null) {
                // Built on the application context so the single icon can move between activities.
                adIcon = new IconAdView(AppStart.mApp);
                adIcon.setAdListener(createListener());
            }

            adIcon.loadAd();
            // onCreate must have run for this activity first; otherwise the lookup returns null
            // and the resulting exception is only logged. The icon must also be hidden from any
            // other overlay first, because a view that already has a parent cannot be added again.
            iconLayoutMap.get(activity.hashCode()).addView(adIcon);

            adIcon.showAd(w, h, x, y);
        } catch (Exception e) {
            DLog.e("showIcon e", e);
        }
    }

    private AdListener createListener() {
        return new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdError(String error) {
            }

            // Reads iconClickListener at click time, so the listener from the latest showIcon
            // call receives the click.
            @Override
            public void onAdClicked() {
                if (iconClickListener != null) iconClickListener.onIconClick();
            }
        };
    }

    public void hideIcon() {
        clearIcon();
    }

    private void clearIcon() {
        if (adIcon != null && adIcon.getParent() != null) {

            ViewGroup viewGroup = (ViewGroup) adIcon.getParent();
            if (viewGroup != null)
                viewGroup.removeView(adIcon);
        }
    }

    /**
     * Any failure is treated as having no icon.
     */
    public boolean hasIcon() {
        try {
            return IconAdView.hasIcon();
        } catch (Exception e) {
            DLog.e("hasIcon error", e);
        }
        return false;
    }
}
