/*
 * Parameterized tests that build each Fbidding, Vungle and InMobi adapter by reflection and
 * compare the events it reports as a single string. The expected string always begins with "init
 * start loaded", followed by an ending set by the format: banners report only a click, natives a
 * show and a click, interstitials a show and a close, and videos a show, view end, reward and
 * close. A second test checks that a load with an empty placement id ends in an error.
 */
package com.prirara.lib.nads.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.fineboost.core.plugin.AppStart;
import com.prirara.lib.ads.model.AdBase;
import com.prirara.lib.nads.ad.fbidding.FbiddingBanner;
import com.prirara.lib.nads.ad.fbidding.FbiddingInterstitial;
import com.prirara.lib.nads.ad.fbidding.FbiddingNative;
import com.prirara.lib.nads.ad.fbidding.FbiddingVideo;
import com.prirara.lib.nads.ad.inmobi.InMoBiAdBanner;
import com.prirara.lib.nads.ad.inmobi.InMoBiAdInterstitial;
import com.prirara.lib.nads.ad.inmobi.InMoBiAdNative;
import com.prirara.lib.nads.ad.inmobi.InMoBiAdVideo;
import com.prirara.lib.nads.ad.vungle.VungleBanner;
import com.prirara.lib.nads.ad.vungle.VungleInterstitial;
import com.prirara.lib.nads.ad.vungle.VungleNative;
import com.prirara.lib.nads.ad.vungle.VungleVideo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;

import java.util.Arrays;
import java.util.List;

@RunWith(ParameterizedRobolectricTestRunner.class)
public class FbiddingVungleInMobiAdaptersTest {
    /**
     * Suffixes for the expected event string; each row uses one of them or just "clicked" for
     * banners.
     */
    private static final String VIDEO = "show viewEnd rewarded closed";
    private static final String FULL = "show closed";
    private static final String VIEW = "show clicked";

    @Parameters(name = "{0}")
    public static List<Object[]> adapters() {
        return Arrays.asList(new Object[][]{
                {FbiddingBanner.class, "clicked"}, {FbiddingInterstitial.class, FULL},
                {FbiddingNative.class, VIEW}, {FbiddingVideo.class, VIDEO},
                {VungleBanner.class, VIEW}, {VungleInterstitial.class, FULL},
                {VungleNative.class, VIEW}, {VungleVideo.class, VIDEO},
                {InMoBiAdBanner.class, "clicked"}, {InMoBiAdInterstitial.class, FULL},
                {InMoBiAdNative.class, VIEW}, {InMoBiAdVideo.class, VIDEO}});
    }

    private final Class<? extends AdAdapter> type;
    private final String events;
    private final EventRecorder seen = new EventRecorder();
    private AdAdapter adapter;

    public FbiddingVungleInMobiAdaptersTest(Class<? extends AdAdapter> type, String events) {
        this.type = type;
        this.events = events;
    }

    @Before
    public void setUp() throws Exception {
        // Puts a Vungle app id into the application's meta-data before the adapter is constructed;
        // this is done for every row.
        shadowOf(AppStart.mApp.getPackageManager()).getInternalMutablePackageInfo(AppStart.mApp.getPackageName())
                .applicationInfo.metaData.putString("com.vungle.sdk.APP_ID", "app");
        // Each row's class must have a public no-argument constructor.
        adapter = type.getDeclaredConstructor().newInstance();
        adapter.setAdsListener(seen);
    }

    private AdBase ad(String adId) {
        String pkg = type.getPackage().getName();
        // The network name is the last segment of the adapter's package, for example "vungle", and
        // the test expects getName() to return the same value.
        AdBase ad = new AdBase(pkg.substring(pkg.lastIndexOf('.') + 1), "");
        ad.adId = adId;
        return ad;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loadsShowsAndReportsEachEvent() {
        AdBase ad = ad("1234");
        adapter.loadAd(ad);
        idle();
        assertTrue(adapter.isReady());
        assertFalse(adapter.loading);
        assertEquals(ad.name, adapter.getName());

        View view = null;
        if (adapter instanceof BannerAdAdapter) {
            view = ((BannerAdAdapter) adapter).getBannerView();
        } else if (adapter instanceof NativeAdAdapter) {
            ((NativeAdAdapter) adapter).bindView("main");
            // The native view wraps the ad; its first child is the view that gets clicked.
            view = ((ViewGroup) ((NativeAdAdapter) adapter).getNativeView()).getChildAt(0);
        } else if (adapter instanceof InterstitialAdAdapter) {
            ((InterstitialAdAdapter) adapter).show("main");
        } else {
            ((VideoAdAdapter) adapter).show("main");
        }
        idle();
        if (view != null) {
            view.performClick();
        } else {
            // Full-screen formats have no view to click, so the check is that showing them records
            // "main" as the page.
            assertEquals("main", ad.page);
        }
        assertFalse(adapter.isReady());
        assertEquals("init start loaded " + events, seen.toString());
    }

    @Test
    public void aLoadWithoutAPlacementFails() {
        // The empty id would be rejected by the guard in loadAd(AdBase), so the ad is set directly
        // and loading is switched on by hand before loadAd() is called.
        adapter.setAdData(ad(""));
        adapter.loading = true;
        adapter.loadAd();
        idle();
        // Even without a placement the adapter is expected to report init and start before the
        // error, and then stop loading.
        assertEquals("init start error", seen.toString());
        assertFalse(adapter.loading);
        assertFalse(adapter.isReady());
    }
}
