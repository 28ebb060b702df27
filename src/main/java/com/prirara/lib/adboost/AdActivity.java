/*
 * Hosts full-screen ad screens by choosing one BaseModelView from the launching intent and
 * forwarding lifecycle events to it. onCreate locks the orientation, reads the view type extra,
 * builds the matching model view and hands it the activity. Resume, destroy, state saving and back
 * presses are then delegated to that model view, so modelView must be set before any of them run.
 */
package com.prirara.lib.adboost;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.prirara.lib.adboost.modelview.BaseModelView;
import com.prirara.lib.adboost.modelview.DetailModelView;
import com.prirara.lib.adboost.modelview.InterstitialModelView;
import com.prirara.lib.adboost.modelview.MoreModelView;
import com.prirara.lib.adboost.modelview.OfferModelView;
import com.prirara.lib.adboost.modelview.WebviewModelView;

public class AdActivity extends Activity {

    /**
     * Intent extra keys; of these, only VIEW_TYPE is read in this class.
     */
    public static final String VIEW_TYPE = "view_type";
    public static final String AD_TASK_TYPE = "ad_task_type";
    public static final String URL = "url";
    public static final String ICON_SHOW = "icon_show";
    public static final String UNIQUE_ID = "unique_id";
    public static final String PAGE = "page";

    /**
     * Values for the VIEW_TYPE extra; onCreate maps each one to a single model view.
     */
    public static final int INTERSTITAL = 1;
    public static final int OFFER = 2;
    public static final int OFFER_DETAIL = 3;
    public static final int MORE = 4;
    public static final int BROWSER = 5;

    private BaseModelView modelView;

    private int viewType;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Locks the activity to whichever orientation it starts in, so a device rotation does not
        // switch it while the ad is shown.
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        if (getIntent() != null) {
            // A missing extra defaults to INTERSTITAL, so an intent with no view_type shows the
            // interstitial screen.
            viewType = getIntent().getIntExtra(VIEW_TYPE, INTERSTITAL);
        }

        switch (viewType) {
            case INTERSTITAL:
                modelView = new InterstitialModelView();
                break;

            case OFFER:
                modelView = new OfferModelView();
                break;

            case OFFER_DETAIL:
                modelView = new DetailModelView();
                break;

            case MORE:
                modelView = new MoreModelView();
                break;

            case BROWSER:
                modelView = new WebviewModelView();
                break;
        }

        modelView.onCreate(this, savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();

        modelView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The model view is released first, while the activity has not yet been destroyed.
        modelView.onDestroy();

        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The model view adds its own state after the framework has saved its own.
        modelView.onSaveInstanceState(outState);
    }

    @Override
    public void onBackPressed() {
        // The model view decides: true lets the activity finish normally, and false swallows the
        // back press.
        if (modelView.onBackPressed()) super.onBackPressed();
    }
}
