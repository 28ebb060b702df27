package com.prirara.lib.nads.ad.admob;

/**
 * Native ad of the "adnative" line: the same Google Mobile Ads native ad and layout as AdMobNative,
 * under its own name.
 */
public class AdNative extends AdMobNative {

    @Override
    public String getName() {
        return "adnative";
    }
}
