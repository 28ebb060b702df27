/*
 * Lists every app of type offer; tapping a row starts AdActivity's offer detail screen for that
 * app.
 */
package com.prirara.lib.adboost.modelview;

import android.app.Activity;
import android.os.Bundle;

import com.prirara.lib.R;
import com.prirara.lib.adboost.AdActivity;
import com.prirara.lib.adboost.AdType;
import com.prirara.lib.adboost.adapter.AdAdapter;
import com.prirara.lib.adboost.model.DataAdapter;

/**
 * The offer wall: a row per offer; a row opens the offer's detail.
 */
public class OfferModelView extends BaseModelView {

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        super.onCreate(activity, savedInstanceState);
        // The screen sets no adapter, so no show, click or close event is reported; each row
        // passes its app's id as UNIQUE_ID for the detail screen to look up.
        showList(R.string.magic_offer_tip_title, DataAdapter.getEntries(AdType.OFFER), app ->
                activity.startActivity(AdAdapter.screen(activity, AdActivity.OFFER_DETAIL).putExtra(AdActivity.UNIQUE_ID, app.id)));
    }
}
