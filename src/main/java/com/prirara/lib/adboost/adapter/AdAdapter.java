package com.prirara.lib.adboost.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fineboost.utils.DLog;
import com.prirara.lib.R;
import com.prirara.lib.adboost.AdActivity;
import com.prirara.lib.adboost.AdError;
import com.prirara.lib.adboost.model.DataAdapter;
import com.prirara.lib.adboost.model.DataAdapter.Entry;

/**
 * Base of the adboost adapters: each shows the first promoted app of its ad type and reports
 * to its listener. A click opens the app's link.
 */
public abstract class AdAdapter {

    protected AdAdapterListener listener;
    protected Entry entry;
    protected View view;

    public void setAdAdapterListener(AdAdapterListener listener) {
        this.listener = listener;
    }

    /** Takes the first app of the ad type; without one, reports an error. */
    protected boolean pick(String type) {
        entry = DataAdapter.getEntry(type);
        if (entry == null) reportError("no self ad of type " + type);
        return entry != null;
    }

    /** Reports a view ad built from the layout for the picked app; a click on it opens the app. */
    protected void loadView(Context context, String type, int layout) {
        if (!pick(type)) return;
        final Entry app = entry;
        view = bind(LayoutInflater.from(context).inflate(layout, null), app, v -> click(v.getContext(), app));
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (listener != null) listener.onAdLoaded(this, view);
    }

    /** Reports the show of a loaded view ad. */
    public void showAd() {
        if (view != null) reportShow();
    }

    public void onDestroy() {
        entry = null;
        view = null;
    }

    public void reportShow() {
        if (listener != null) listener.onAdShow(this);
    }

    public void reportClose() {
        if (listener != null) listener.onAdClose(this);
    }

    public void reportError(String message) {
        if (listener != null) listener.onAdError(this, new AdError(message));
    }

    /** Opens the app's link and reports the click. */
    public void click(Context context, Entry app) {
        open(context, app);
        if (listener != null) listener.onAdClicked(this);
    }

    /**
     * Fills magic_adTitle, magic_adDesc and the action button magic_adAction (install or follow)
     * of a view with the app; a click on the view or its button calls onClick.
     */
    public static View bind(View root, Entry app, View.OnClickListener onClick) {
        ((TextView) root.findViewById(R.id.magic_adTitle)).setText(app.title);
        ((TextView) root.findViewById(R.id.magic_adDesc)).setText(app.description);
        TextView action = root.findViewById(R.id.magic_adAction);
        action.setText(app.isFollow() ? R.string.magic_follow : R.string.magic_install);
        action.setOnClickListener(onClick);
        root.setOnClickListener(onClick);
        return root;
    }

    /** An intent for AdActivity's screen of this view type. */
    public static Intent screen(Context context, int viewType) {
        Intent intent = new Intent(context, AdActivity.class).putExtra(AdActivity.VIEW_TYPE, viewType);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /** Opens a store link (market:// or the Play Store) in the store, any other in AdActivity's browser. */
    public static void open(Context context, Entry app) {
        Intent intent;
        if (app.link.startsWith("market://") || app.link.contains("play.google.com")) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(app.link));
            if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            intent = screen(context, AdActivity.BROWSER).putExtra(AdActivity.URL, app.link);
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            DLog.e("adboost open", app.link, e);
        }
    }
}
