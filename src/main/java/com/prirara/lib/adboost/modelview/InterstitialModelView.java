package com.prirara.lib.adboost.modelview;

import android.app.Activity;
import android.os.Bundle;

import com.prirara.lib.adboost.adapter.InterstitialAdapter;
import com.prirara.lib.adboost.model.DataAdapter.Entry;

/**
 * The interstitial screen: the app of UNIQUE_ID, full screen, for the adapter that showed it.
 */
public class InterstitialModelView extends BaseModelView {

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        super.onCreate(activity, savedInstanceState);
        adapter = InterstitialAdapter.getCurrent();
        Entry app = app();
        if (app == null) return;
        fullScreen(app);
        if (adapter != null) adapter.reportShow();
    }
}
