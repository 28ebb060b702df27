/*
 * Checks that two IronSourceVideo adapters share one rewarded video. Once the first adapter has
 * loaded, a second adapter with a different key becomes ready at once. A show through the second
 * adapter reports the full sequence on the second adapter's listener, each event paired with the
 * second adapter's AdBase. The first adapter keeps only its load events and ends up not ready.
 */
package com.prirara.lib.nads.ad.ironsource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.prirara.lib.ads.model.AdBase;
import com.prirara.lib.nads.ad.AdAdapter;
import com.prirara.lib.nads.ad.EventRecorder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IronSourceVideoTest {

    private static AdBase ad(String id) {
        AdBase ad = new AdBase("ironsrc", "video");
        ad.adId = id;
        return ad;
    }

    private static EventRecorder listen(AdAdapter adapter) {
        EventRecorder recorder = new EventRecorder();
        adapter.setAdsListener(recorder);
        return recorder;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void ironSourceVideoServesAnotherConfiguredAd() {
        AdAdapter first = new IronSourceVideo();
        EventRecorder firstEvents = listen(first);
        first.loadAd(ad("key_Home"));
        idle();

        // The one rewarded video, loaded for the first ad, is ready and loads at once for a second.
        AdAdapter second = new IronSourceVideo();
        EventRecorder secondEvents = listen(second);
        AdBase other = ad("key_Shop");
        second.loadAd(other);
        // No idle runs before this check, so the second load must complete synchronously.
        assertTrue(second.isReady());
        assertFalse(second.loading);

        ((IronSourceVideo) second).show("main");
        idle();
        assertEquals("main", other.page);
        assertEquals(List.of("init", "start", "loaded", "show", "viewEnd", "rewarded", "closed"), secondEvents.events);
        // All seven events carry the second adapter's AdBase and none the first's.
        assertEquals(Collections.nCopies(7, other), secondEvents.ads);
        assertEquals(List.of("init", "start", "loaded"), firstEvents.events);
        // Showing through the second adapter uses up the shared video for the first adapter as
        // well.
        assertFalse(first.isReady());
    }
}
