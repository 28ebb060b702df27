/*
 * Checks FacebookInterstitial and FacebookVideo end to end. A load becomes ready only after the
 * main looper runs, a show consumes the ad and stores the page, and the listener's events are
 * compared in order. The video test builds a second adapter with needRewarded off, so that the
 * rewarded event can be seen to depend on that flag while viewEnd does not.
 */
package com.prirara.lib.nads.ad.facebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.prirara.lib.ads.model.AdBase;
import com.prirara.lib.nads.ad.EventRecorder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FacebookAdaptersTest {

    private static AdBase ad(String type) {
        AdBase ad = new AdBase("facebook", type);
        // The placement id is derived from the type, e.g. type "video" gives "placement_video".
        ad.adId = "placement_" + type;
        return ad;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void interstitialLoadsShowsOnceAndCloses() {
        FacebookInterstitial adapter = new FacebookInterstitial();
        EventRecorder recorder = new EventRecorder();
        adapter.setAdsListener(recorder);
        AdBase ad = ad("interstitial");

        adapter.loadAd(ad);
        assertFalse(adapter.isReady());
        idle();
        assertTrue(adapter.isReady());

        adapter.show("main");
        // Readiness drops as soon as show is called, before the looper runs the close.
        assertFalse(adapter.isReady());
        idle();
        assertEquals("main", ad.page);
        assertEquals(List.of("init", "start", "loaded", "show", "closed"), recorder.events);
    }

    @Test
    public void rewardedVideoRewardsOnlyWhenAskedTo() {
        FacebookVideo adapter = new FacebookVideo();
        EventRecorder recorder = new EventRecorder();
        adapter.setAdsListener(recorder);
        adapter.loadAd(ad("video"));
        idle();
        assertTrue(adapter.isReady());
        adapter.show("main");
        idle();
        assertFalse(adapter.isReady());
        // The video's expected sequence starts at "start", with no "init", unlike the
        // interstitial's.
        assertEquals(List.of("start", "loaded", "show", "viewEnd", "rewarded", "closed"), recorder.events);

        FacebookVideo unrewarded = new FacebookVideo();
        EventRecorder second = new EventRecorder();
        unrewarded.setAdsListener(second);
        unrewarded.needRewarded = false;
        unrewarded.loadAd(ad("video"));
        idle();
        unrewarded.show("main");
        idle();
        // Only membership is checked for the second adapter, so the order of its events is not
        // pinned.
        assertFalse(second.events.contains("rewarded"));
        assertTrue(second.events.contains("viewEnd"));
    }
}
