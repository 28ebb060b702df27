package com.prirara.lib.nads.ad.ironsource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.prirara.lib.ads.model.AdBase;
import com.prirara.lib.nads.ad.AdAdapter;
import com.prirara.lib.nads.listener.AdsListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IronSourceVideoTest {

    private static class Recorder extends AdsListener {
        final List<String> events = new ArrayList<>();

        @Override public void onAdStartLoad(AdBase ad) { events.add("start"); }
        @Override public void onAdLoadSucceeded(AdBase ad) { events.add("loaded"); }
        @Override public void onAdShow(AdBase ad) { events.add("show " + ad.adId); }
        @Override public void onAdClosed(AdBase ad) { events.add("closed"); }
        @Override public void onAdViewEnd(AdBase ad) { events.add("viewEnd"); }
        @Override public void onRewarded(AdBase ad) { events.add("rewarded " + ad.adId); }
    }

    private static AdBase ad(String id) {
        AdBase ad = new AdBase("ironsrc", "video");
        ad.adId = id;
        return ad;
    }

    private static Recorder listen(AdAdapter adapter) {
        Recorder recorder = new Recorder();
        adapter.setAdsListener(recorder);
        return recorder;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void ironSourceVideoServesAnotherConfiguredAd() {
        AdAdapter first = new IronSourceVideo();
        Recorder firstEvents = listen(first);
        first.loadAd(ad("key_Home"));
        idle();

        // The one rewarded video, loaded for the first ad, is ready and loads at once for a second.
        AdAdapter second = new IronSourceVideo();
        Recorder secondEvents = listen(second);
        AdBase other = ad("key_Shop");
        second.loadAd(other);
        assertTrue(second.isReady());
        assertFalse(second.loading);

        ((IronSourceVideo) second).show("main");
        idle();
        assertEquals("main", other.page);
        assertEquals(List.of("start", "loaded", "show key_Shop", "viewEnd", "rewarded key_Shop", "closed"),
                secondEvents.events);
        assertEquals(List.of("start", "loaded"), firstEvents.events);
        assertFalse(first.isReady());
    }
}
