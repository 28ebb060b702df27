package com.prirara.lib.adboost.modelview;

import android.app.Activity;
import android.os.Bundle;

import com.prirara.lib.R;
import com.prirara.lib.adboost.AdType;
import com.prirara.lib.adboost.adapter.MoreAdapter;
import com.prirara.lib.adboost.model.DataAdapter;

/**
 * The more-apps screen: a row per app of type more, for the adapter that showed it.
 */
public class MoreModelView extends BaseModelView {

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        super.onCreate(activity, savedInstanceState);
        adapter = MoreAdapter.getCurrent();
        showList(R.string.magic_more_app, DataAdapter.getEntries(AdType.MORE), this::click);
        if (adapter != null) adapter.reportShow();
    }
}
