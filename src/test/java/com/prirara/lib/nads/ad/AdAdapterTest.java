/*
 * Tests of AdAdapter's base loading rules and of native placement, using two small subclasses.
 * CountingAdapter counts calls to its loadAd() and reports readiness from the inherited flag.
 * PlainNative is always ready and binds nothing, so only the base class's placement code affects
 * the result.
 */
package com.prirara.lib.nads.ad;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.prirara.lib.ads.common.Constant;
import com.prirara.lib.ads.model.AdBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdAdapterTest {

    /**
     * Counts how often the base class passes a load on to loadAd(), which lets the guards in
     * loadAd(AdBase) be checked without a network SDK.
     */
    private static class CountingAdapter extends AdAdapter {
        int loads;

        @Override
        public void loadAd() {
            loads++;
        }

        @Override
        public String getName() {
            return "counting";
        }

        @Override
        public boolean isReady() {
            return ready;
        }
    }

    private static class PlainNative extends NativeAdAdapter {
        @Override
        public void loadAd() {
        }

        @Override
        public String getName() {
            return "plain";
        }

        @Override
        public boolean isReady() {
            return true;
        }

        @Override
        public void bindView(String page) {
        }
    }

    private static AdBase ad(String adId) {
        AdBase ad = new AdBase("counting", "interstitial");
        ad.adId = adId;
        return ad;
    }

    @Test
    public void loadIsGuardedAgainstMissingIdsAndRepeatsWhileLoading() {
        CountingAdapter adapter = new CountingAdapter();
        adapter.loadAd((AdBase) null);
        adapter.loadAd(ad(""));
        // A null ad and an empty id are both rejected before loadAd() runs.
        assertEquals(0, adapter.loads);

        AdBase ad = ad("unit");
        ad.lastLoadFailedTime = 5;
        adapter.loadAd(ad);
        adapter.loadAd(ad("other"));
        // The second request comes while the first is still loading, so it is ignored and only one
        // load is counted.
        assertEquals(1, adapter.loads);
        assertTrue(adapter.loading);
        // Starting a load clears the previous failure time and records when the load began.
        assertEquals(0, ad.lastLoadFailedTime);
        assertTrue(ad.adStartLoadTime > 0);
    }

    @Test
    public void aLoadRunningPastItsTimeOutIsResetAsFailed() {
        CountingAdapter adapter = new CountingAdapter();
        AdBase ad = ad("unit");
        adapter.loadAd(ad);
        assertFalse(adapter.isLoadingTimeOut("main", 30000));

        ad.adStartLoadTime = System.currentTimeMillis() - 30000;
        // A start 30000 ms in the past with a 30000 ms limit counts as timed out.
        assertTrue(adapter.isLoadingTimeOut("main", 30000));
        assertFalse(adapter.loading);
        // A timeout stops loading, clears the start time and records a failure time, so it behaves
        // like a failed load.
        assertEquals(0, ad.adStartLoadTime);
        assertTrue(ad.lastLoadFailedTime > 0);
    }

    @Test
    public void aCentredNativeBoxLandsAlikeTurnedEitherWay() {
        PlainNative nativeAd = new PlainNative();
        nativeAd.loadAd(ad("unit"));
        float[][] placed = new float[2][];
        int[] directions = {3, 5};
        try {
            for (int i = 0; i < 2; i++) {
                // screenDirection is static, so it is set once for each value (3, then 5) and
                // reset to 0 in finally to keep it from leaking into other tests.
                Constant.screenDirection = directions[i];
                // A 600x300 box with -1 for both coordinates is expected to land at the same
                // translation for either direction, within 0.01.
                nativeAd.show(600, 300, -1, -1, "main");
                View view = nativeAd.getNativeView();
                placed[i] = new float[]{view.getTranslationX(), view.getTranslationY()};
            }
        } finally {
            Constant.screenDirection = 0;
        }
        assertArrayEquals(placed[0], placed[1], 0.01f);
    }
}
