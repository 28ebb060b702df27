/*
 * Parameterized tests that run one shared check against nine adapters for four networks. Each row
 * gives the network name, ad type, constructor, an id that loads, and an id the adapter fails to
 * load. One test loads with the good id, shows the ad (or fetches the banner view) and compares
 * the recorded events with the list expected for the type. The other loads the bad id and expects
 * only a start followed by an error.
 */
package com.prirara.lib.nads.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.prirara.lib.ads.model.AdBase;
import com.prirara.lib.nads.ad.chartboost.ChartBoostInterstitial;
import com.prirara.lib.nads.ad.chartboost.ChartBoostVideo;
import com.prirara.lib.nads.ad.fineboost.FineBoostInterstital;
import com.prirara.lib.nads.ad.fineboost.FineBoostVideo;
import com.prirara.lib.nads.ad.ironsource.IronSourceInterstitial;
import com.prirara.lib.nads.ad.ironsource.IronSourceVideo;
import com.prirara.lib.nads.ad.mobvista.MobvistaBanner;
import com.prirara.lib.nads.ad.mobvista.MobvistaInterstitial;
import com.prirara.lib.nads.ad.mobvista.MobvistaVideo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

@RunWith(ParameterizedRobolectricTestRunner.class)
public class ChartboostIronsrcMobvistaFineboostAdaptersTest {

    @Parameters(name = "{0} {1}")
    public static List<Object[]> adapters() {
        // Columns are name, type, factory, good id and failing id; the name column is also what
        // getName() is expected to return.
        return Arrays.asList(new Object[][]{
                {"chartboost", "interstitial", (Supplier<AdAdapter>) ChartBoostInterstitial::new, "app_sig_Default", "app_sig_"},
                {"chartboost", "video", (Supplier<AdAdapter>) ChartBoostVideo::new, "app_sig_Rewarded", "app_sig_"},
                {"ironsrc", "interstitial", (Supplier<AdAdapter>) IronSourceInterstitial::new, "key", "_"},
                {"ironsrc", "video", (Supplier<AdAdapter>) IronSourceVideo::new, "key_Home", "_"},
                {"mobvista", "banner", (Supplier<AdAdapter>) MobvistaBanner::new, "app_key_unit", "app_key_"},
                {"mobvista", "interstitial", (Supplier<AdAdapter>) MobvistaInterstitial::new, "app_key_unit", "app_key_"},
                {"mobvista", "video", (Supplier<AdAdapter>) MobvistaVideo::new, "app_key_unit", "app_key_"},
                {"fineboost", "interstitial", (Supplier<AdAdapter>) FineBoostInterstital::new, "unit", " "},
                {"fineboost", "video", (Supplier<AdAdapter>) FineBoostVideo::new, "unit", " "},
        });
    }

    private final String name;
    private final String type;
    private final Supplier<AdAdapter> factory;
    private final String adId;
    private final String badAdId;

    public ChartboostIronsrcMobvistaFineboostAdaptersTest(String name, String type, Supplier<AdAdapter> factory, String adId, String badAdId) {
        this.name = name;
        this.type = type;
        this.factory = factory;
        this.adId = adId;
        this.badAdId = badAdId;
    }

    private AdBase ad(String id) {
        AdBase ad = new AdBase(name, type);
        ad.adId = id;
        return ad;
    }

    /** Records the adapter's events; an init, which not every network reports, is left out. */
    private static EventRecorder listen(AdAdapter adapter) {
        // Init callbacks are dropped here, so every row can expect a list that begins with
        // "start".
        EventRecorder recorder = new EventRecorder() {
            @Override
            public void onAdInit(AdBase ad) {
            }
        };
        adapter.setAdsListener(recorder);
        return recorder;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void show(AdAdapter adapter) {
        // Video adapters are shown through VideoAdAdapter; every other non-banner row is treated
        // as an interstitial.
        if (adapter instanceof VideoAdAdapter) {
            ((VideoAdAdapter) adapter).show("main");
        } else {
            ((InterstitialAdAdapter) adapter).show("main");
        }
        idle();
    }

    @Test
    public void loadsShowsAndReportsItsEvents() {
        AdAdapter adapter = factory.get();
        EventRecorder recorder = listen(adapter);
        AdBase ad = ad(adId);
        assertEquals(name, adapter.getName());

        adapter.loadAd(ad);
        // A load completes only after the main looper runs, so the adapter is not ready right
        // after loadAd returns.
        assertFalse(adapter.isReady());
        idle();
        assertTrue(adapter.isReady());
        assertFalse(adapter.loading);

        if (adapter instanceof BannerAdAdapter) {
            assertNotNull(((BannerAdAdapter) adapter).getBannerView());
            // Banners are not shown here; fetching their view must not add any event after
            // "loaded".
            assertEquals(List.of("start", "loaded"), recorder.events);
        } else {
            show(adapter);
            assertEquals("main", ad.page);
            // Videos also report the end of playback and the reward between show and close;
            // interstitials report only show and close.
            assertEquals("video".equals(type)
                    ? List.of("start", "loaded", "show", "viewEnd", "rewarded", "closed")
                    : List.of("start", "loaded", "show", "closed"), recorder.events);
            // Every recorded event must name the same AdBase that was loaded.
            assertEquals(Collections.nCopies(recorder.ads.size(), ad), recorder.ads);
        }
        assertFalse(adapter.isReady());
        if (adapter instanceof VideoAdAdapter) {
            ((VideoAdAdapter) adapter).needRewarded = false;
            recorder.events.clear();
            adapter.loadAd(ad(adId));
            idle();
            show(adapter);
            assertTrue(recorder.events.contains("viewEnd"));
            assertFalse(recorder.events.contains("rewarded"));
        }
    }

    @Test
    public void aFailedLoadEndsLoadingWithAnError() {
        AdAdapter adapter = factory.get();
        EventRecorder recorder = listen(adapter);
        adapter.loadAd(ad(badAdId));
        idle();
        // A failed load reports the start of the load before the error, and it leaves the adapter
        // neither loading nor ready.
        assertEquals(List.of("start", "error"), recorder.events);
        assertFalse(adapter.isReady());
        assertFalse(adapter.loading);
    }
}
