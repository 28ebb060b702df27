package com.prirara.lib.nads.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.prirara.lib.ads.model.AdBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdAdapterTest {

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
        assertEquals(0, adapter.loads);

        AdBase ad = ad("unit");
        ad.lastLoadFailedTime = 5;
        adapter.loadAd(ad);
        adapter.loadAd(ad("other"));
        assertEquals(1, adapter.loads);
        assertTrue(adapter.loading);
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
        assertTrue(adapter.isLoadingTimeOut("main", 30000));
        assertFalse(adapter.loading);
        assertEquals(0, ad.adStartLoadTime);
        assertTrue(ad.lastLoadFailedTime > 0);
    }
}
