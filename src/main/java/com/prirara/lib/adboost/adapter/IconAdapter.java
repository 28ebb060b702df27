package com.prirara.lib.adboost.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fineboost.core.plugin.AppStart;
import com.prirara.lib.R;
import com.prirara.lib.adboost.AdType;
import com.prirara.lib.adboost.model.DataAdapter;

/**
 * The floating icon: the picture of the first app of type icon; a click opens the app.
 */
public class IconAdapter extends AdAdapter {

    public static boolean hasIcon() {
        return DataAdapter.hasSelfAd(AdType.ICON, null);
    }

    /** Opens the icon's app, as a click on the icon does. */
    public static void adIconClick() {
        DataAdapter.Entry app = DataAdapter.getEntry(AdType.ICON);
        if (app != null) open(AppStart.mApp, app);
    }

    public void loadIconAd(Context context) {
        if (!pick(AdType.ICON)) return;
        final DataAdapter.Entry app = entry;
        ImageView icon = new ImageView(context);
        icon.setImageResource(R.drawable.magic_placeholder);
        icon.setContentDescription(app.title);
        icon.setOnClickListener(v -> click(v.getContext(), app));
        icon.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view = icon;
        if (listener != null) listener.onAdLoaded(this, icon);
    }
}
