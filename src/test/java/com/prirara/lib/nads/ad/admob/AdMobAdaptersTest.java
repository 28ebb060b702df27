/*
 * Runs the same two tests once for each adapter row in the parameter table. Each test instance
 * calls the row's supplier to build a fresh adapter and attaches an EventRecorder as its listener.
 * A test loads an ad and runs the main looper so that queued callbacks fire. It then shows the ad
 * in the way the adapter's interface needs and compares the recorder's space-joined event names
 * with the row's expected string.
 */
package com.prirara.lib.nads.ad.admob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import com.prirara.lib.R;
import com.prirara.lib.ads.model.AdBase;
import com.prirara.lib.nads.ad.AdAdapter;
import com.prirara.lib.nads.ad.BannerAdAdapter;
import com.prirara.lib.nads.ad.InterstitialAdAdapter;
import com.prirara.lib.nads.ad.NativeAdAdapter;
import com.prirara.lib.nads.ad.VideoAdAdapter;
import com.prirara.lib.nads.ad.EventRecorder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

@RunWith(ParameterizedRobolectricTestRunner.class)
public class AdMobAdaptersTest {

    /**
     * The "{0}" pattern labels each run with the first column, so a failure names its row, e.g.
     * "AdNativeInterstitial landscape".
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static List<Object[]> adapters() {
        // These are the events of a view-based ad that is shown and then clicked; the interstitial
        // rows append "closed", which their dialog's close button produces.
        String view = "init start loaded show clicked";
        return Arrays.asList(new Object[][]{
                {"AdMobBanner", (Supplier<AdAdapter>) AdMobBanner::new, view},
                {"AdNativeBanner", (Supplier<AdAdapter>) AdNativeBanner::new, view},
                {"AdMobNative", (Supplier<AdAdapter>) AdMobNative::new, view},
                {"AdNative", (Supplier<AdAdapter>) AdNative::new, view},
                {"AdMobInterstitial", (Supplier<AdAdapter>) AdMobInterstitial::new, "init start loaded show closed"},
                {"AdNativeInterstitial", (Supplier<AdAdapter>) AdNativeInterstitial::new, view + " closed"},
                {"AdNativeInterstitial landscape", (Supplier<AdAdapter>) () -> {
                    // The qualifier is set inside the supplier, so it takes effect when this row's
                    // test instance is built, just before the adapter exists.
                    RuntimeEnvironment.setQualifiers("+land");
                    return new AdNativeInterstitial();
                }, view + " closed"},
                {"AdMobVideo", (Supplier<AdAdapter>) AdMobVideo::new, "init start loaded show viewEnd rewarded closed"},
                {"AdMobVideo unrewarded", (Supplier<AdAdapter>) () -> {
                    AdMobVideo video = new AdMobVideo();
                    // With needRewarded off, the expected sequence keeps viewEnd but drops
                    // rewarded.
                    video.needRewarded = false;
                    return video;
                }, "init start loaded show viewEnd closed"},
        });
    }

    private final String name;
    private final AdAdapter adapter;
    private final String expected;
    private final EventRecorder events = new EventRecorder();

    public AdMobAdaptersTest(String name, Supplier<AdAdapter> adapter, String expected) {
        this.name = name;
        // The supplier runs once per test method, because JUnit builds a new instance for each
        // method, so no adapter is shared between tests.
        this.adapter = adapter.get();
        this.expected = expected;
        this.adapter.setAdsListener(events);
    }

    private AdBase ad(String adId) {
        // The first argument comes from the adapter's own getName(), and the type is the literal
        // "any".
        AdBase ad = new AdBase(adapter.getName(), "any");
        ad.adId = adId;
        return ad;
    }

    private static void idle() {
        // Runs every task posted to the paused main looper; the load callbacks arrive this way,
        // which is why isReady flips only after this call.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Puts the view on screen and taps the ad (its call to action where it has one). */
    private static void showAndClick(Activity activity, View view) {
        activity.setContentView(view);
        idle();
        // Native layouts carry a call-to-action view with this id. Where it is absent,
        // findViewById returns null and the whole view is clicked instead.
        View callToAction = view.findViewById(R.id.magic_nativeAdCallToAction);
        (callToAction != null ? callToAction : view).performClick();
    }

    @Test
    public void loadsShowsAndReportsItsEvents() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdBase ad = ad("ca-app-pub-0000/1111");
        adapter.loadAd(ad);
        // Right after loadAd the adapter is not ready yet, because the load finishes only when the
        // looper runs.
        assertFalse(adapter.isReady());
        idle();
        assertTrue(adapter.isReady());
        assertFalse(adapter.loading);

        // Banners expose a view, natives are placed and then expose a view, and every other
        // adapter is shown by page and may open a dialog.
        if (adapter instanceof BannerAdAdapter) {
            showAndClick(activity, ((BannerAdAdapter) adapter).getBannerView());
        } else if (adapter instanceof NativeAdAdapter) {
            ((NativeAdAdapter) adapter).show(-1, -1, -1, -1, "main");
            showAndClick(activity, ((NativeAdAdapter) adapter).getNativeView());
        } else {
            if (adapter instanceof VideoAdAdapter) {
                ((VideoAdAdapter) adapter).show("main");
            } else {
                ((InterstitialAdAdapter) adapter).show("main");
            }
            // Lets the show post its dialog before the test looks for it.
            idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            // If the show opened no dialog, getLatestDialog returns null and the click and close
            // steps are skipped, so no "clicked" is recorded for that row.
            if (dialog != null) {
                dialog.findViewById(R.id.magic_nativeAdCallToAction).performClick();
                dialog.findViewById(R.id.magic_nativeAdClose).performClick();
                idle();
                assertFalse(dialog.isShowing());
            }
            // Showing by page writes the page name onto the AdBase that was loaded.
            assertEquals("main", ad.page);
        }
        // A shown ad is consumed, so the adapter is no longer ready afterwards.
        assertFalse(adapter.isReady());
        assertEquals(expected, events.toString());
    }

    @Test
    public void anEmptyIdFailsNotReadyAndALaterLoadStillFills() {
        // setAdData followed by the no-argument loadAd loads the stored ad, here one whose adId is
        // empty.
        adapter.setAdData(ad(""));
        // loading is forced to true first, which lets the later assertion prove that a failed load
        // clears it.
        adapter.loading = true;
        adapter.loadAd();
        idle();
        assertFalse(adapter.isReady());
        assertFalse(adapter.loading);
        assertEquals("init start error", events.toString());

        // The same adapter must still fill on a later valid load, so the earlier failure leaves
        // nothing that blocks it.
        adapter.loadAd(ad("ca-app-pub-0000/1111"));
        idle();
        assertTrue(adapter.isReady());
    }
}
