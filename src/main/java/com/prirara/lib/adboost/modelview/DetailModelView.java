package com.prirara.lib.adboost.modelview;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.prirara.lib.R;
import com.prirara.lib.adboost.model.DataAdapter.Entry;

/**
 * An offer's detail: the offer of UNIQUE_ID, full screen; its start button opens the task's link.
 */
public class DetailModelView extends BaseModelView {

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        super.onCreate(activity, savedInstanceState);
        Entry app = app();
        if (app == null) return;
        ((TextView) fullScreen(app).findViewById(R.id.magic_adAction)).setText(R.string.magic_offer_start);
    }
}
