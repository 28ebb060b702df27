package com.prirara.lib.adboost.adapter;

import com.fineboost.core.plugin.AppStart;
import com.prirara.lib.R;
import com.prirara.lib.adboost.AdType;

/**
 * The native ad: magic_native with the first app of type native.
 */
public class NativeAdapter extends AdAdapter {

    public void loadNativeAd() {
        loadView(AppStart.mApp, AdType.NATIVE, R.layout.magic_native);
    }
}
