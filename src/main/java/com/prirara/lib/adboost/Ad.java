/*
 * Contract shared by every ad type: load, release, and report its placement.
 */
package com.prirara.lib.adboost;

interface Ad {
    void loadAd();

    void destroy();

    String getPlacementId();
}
