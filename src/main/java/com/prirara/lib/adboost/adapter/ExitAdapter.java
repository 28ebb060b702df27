package com.prirara.lib.adboost.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.fineboost.core.plugin.BaseAgent;
import com.prirara.lib.R;
import com.prirara.lib.adboost.AdType;
import com.prirara.lib.adboost.model.DataAdapter;

/**
 * The exit dialog on the current activity: with the first app of type exit (magic_exit_1) or
 * without one (magic_exit_noad_1). Yes and no close it and reach onExitClicked and onNoClicked;
 * cancelling it (back) counts as no.
 */
public class ExitAdapter extends AdAdapter {

    private ExitAdapterListener exitListener;

    public void setExitAdapterListener(ExitAdapterListener listener) {
        exitListener = listener;
        setAdAdapterListener(listener);
    }

    public void loadExitAd(Context context) {
        if (pick(AdType.PAGE_EXIT) && listener != null) listener.onAdLoaded(this);
    }

    public void show() {
        final Activity activity = BaseAgent.currentActivity;
        if (activity == null) {
            reportError("no activity for the exit dialog");
            return;
        }
        final Dialog dialog = new Dialog(activity, R.style.magic_dialog);
        final DataAdapter.Entry app = DataAdapter.getEntry(AdType.PAGE_EXIT);
        dialog.setContentView(app != null ? R.layout.magic_exit_1 : R.layout.magic_exit_noad_1);
        if (app != null) bind(dialog.findViewById(R.id.magic_adLayout), app, v -> click(activity, app));
        dialog.findViewById(R.id.magic_yesBtn).setOnClickListener(v -> {
            dialog.dismiss();
            if (exitListener != null) exitListener.onExitClicked(this);
        });
        dialog.findViewById(R.id.magic_noBtn).setOnClickListener(v -> dialog.cancel());
        dialog.setOnCancelListener(d -> {
            if (exitListener != null) exitListener.onNoClicked(this);
        });
        dialog.show();
        if (app != null) reportShow();
    }
}
