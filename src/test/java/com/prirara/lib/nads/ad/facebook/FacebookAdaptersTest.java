package com.prirara.lib.nads.ad.facebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.prirara.lib.ads.model.AdBase;
import com.prirara.lib.nads.listener.AdsListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FacebookAdaptersTest {

    private static class Recorder extends AdsListener {
        final List<String> events = new ArrayList<>();

        @Override
        public void onAdStartLoad(AdBase ad) {
            events.add("start");
        }

        @Override
        public void onAdLoadSucceeded(AdBase ad) {
            events.add("loaded");
        }

        @Override
        public void onAdError(AdBase ad, String msg, Exception e) {
            events.add("error");
        }

        @Override
        public void onAdShow(AdBase ad) {
            events.add("show");
        }

        @Override
        public void onAdClosed(AdBase ad) {
            events.add("closed");
        }

        @Override
        public void onAdViewEnd(AdBase ad) {
            events.add("viewEnd");
        }

        @Override
        public void onRewarded(AdBase ad) {
            events.add("rewarded");
        }
    }

    private static AdBase ad(String type) {
        AdBase ad = new AdBase("facebook", type);
        ad.adId = "placement_" + type;
        return ad;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void interstitialLoadsShowsOnceAndCloses() {
        FacebookInterstitial adapter = new FacebookInterstitial();
        Recorder recorder = new Recorder();
        adapter.setAdsListener(recorder);
        AdBase ad = ad("interstitial");

        adapter.loadAd(ad);
        assertFalse(adapter.isReady());
        idle();
        assertTrue(adapter.isReady());

        adapter.show("main");
        assertFalse(adapter.isReady());
        idle();
        assertEquals("main", ad.page);
        assertEquals(List.of("start", "loaded", "show", "closed"), recorder.events);
    }

    @Test
    public void rewardedVideoRewardsOnlyWhenAskedTo() {
        FacebookVideo adapter = new FacebookVideo();
        Recorder recorder = new Recorder();
        adapter.setAdsListener(recorder);
        adapter.loadAd(ad("video"));
        idle();
        assertTrue(adapter.isReady());
        adapter.show("main");
        idle();
        assertFalse(adapter.isReady());
        assertEquals(List.of("start", "loaded", "show", "viewEnd", "rewarded", "closed"), recorder.events);

        FacebookVideo unrewarded = new FacebookVideo();
        Recorder second = new Recorder();
        unrewarded.setAdsListener(second);
        unrewarded.needRewarded = false;
        unrewarded.loadAd(ad("video"));
        idle();
        unrewarded.show("main");
        idle();
        assertFalse(second.events.contains("rewarded"));
        assertTrue(second.events.contains("viewEnd"));
    }
}
