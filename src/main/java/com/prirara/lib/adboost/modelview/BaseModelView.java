package com.prirara.lib.adboost.modelview;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fineboost.utils.DeviceUtils;
import com.prirara.lib.R;
import com.prirara.lib.adboost.AdActivity;
import com.prirara.lib.adboost.adapter.AdAdapter;
import com.prirara.lib.adboost.model.DataAdapter;
import com.prirara.lib.adboost.model.DataAdapter.Entry;

import java.util.List;

/**
 * One of AdActivity's screens. A screen with an adapter reports its show, clicks and close to
 * that adapter's listener. Back and the close button close the screen.
 */
public abstract class BaseModelView {

    protected Activity activity;
    protected AdAdapter adapter;

    public void onCreate(Activity activity, Bundle savedInstanceState) {
        this.activity = activity;
    }

    public void onResume() {
    }

    public void onDestroy() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    /** Closes the screen itself, so the activity's own back handling is not needed. */
    public boolean onBackPressed() {
        close();
        return false;
    }

    protected void close() {
        if (adapter != null) adapter.reportClose();
        activity.finish();
    }

    protected void click(Entry app) {
        if (adapter != null) adapter.click(activity, app);
        else AdAdapter.open(activity, app);
    }

    /** The app of the UNIQUE_ID extra; without it the screen finishes and this is null. */
    protected Entry app() {
        String id = activity.getIntent().getStringExtra(AdActivity.UNIQUE_ID);
        Entry app = id == null ? null : DataAdapter.find(id);
        if (app == null) {
            if (adapter != null) adapter.reportError("no self ad with id " + id);
            activity.finish();
        }
        return app;
    }

    /** Shows the layout; its magic_closeBtn closes the screen. */
    protected View content(int layout) {
        View root = activity.getLayoutInflater().inflate(layout, null);
        activity.setContentView(root);
        root.findViewById(R.id.magic_closeBtn).setOnClickListener(v -> close());
        return root;
    }

    /** Shows the full-screen app layout of the orientation, filled with the app. */
    protected View fullScreen(Entry app) {
        boolean landscape = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        View root = content(landscape ? R.layout.magic_interstitial_l : R.layout.magic_interstitial_p);
        return AdAdapter.bind(root, app, v -> click(app));
    }

    protected interface OnApp {
        void on(Entry app);
    }

    /** Shows a list: a title, a close button and a row (magic_banner) per app; a row calls onApp. */
    protected void showList(int title, List<Entry> apps, OnApp onApp) {
        int pad = DeviceUtils.dip2px(activity, 8);
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);

        LinearLayout bar = new LinearLayout(activity);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setPadding(pad, pad, pad, pad);
        TextView titleView = new TextView(activity);
        titleView.setText(title);
        titleView.setTextSize(20);
        titleView.setTextColor(0xFF212121);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        Button close = new Button(activity);
        close.setId(R.id.magic_closeBtn);
        close.setText(R.string.magic_close);
        close.setTextColor(Color.WHITE);
        close.setBackgroundResource(R.drawable.magic_button_gray);
        close.setPadding(2 * pad, 0, 2 * pad, 0);
        close.setOnClickListener(v -> close());
        bar.addView(close);
        list.addView(bar);

        for (Entry app : apps) {
            View row = activity.getLayoutInflater().inflate(R.layout.magic_banner, list, false);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.topMargin = 1;
            list.addView(AdAdapter.bind(row, app, v -> onApp.on(app)), params);
        }
        ScrollView scroll = new ScrollView(activity);
        scroll.setBackgroundColor(0xFFEEEEEE);
        scroll.addView(list);
        activity.setContentView(scroll);
    }
}
