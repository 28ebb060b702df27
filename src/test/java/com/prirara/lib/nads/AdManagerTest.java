/*
 * Robolectric tests for the shared AdManager, driven by configs loaded through AdConfigService and
 * a listener that records each event as "event name type". The network adapters report loads and
 * shows through the main looper, so each test idles the looper before it checks results. Together
 * the tests cover per-type fill limits, condition filtering, the choice of the best ready ad by
 * priority, age and impression cap, the one-minute wait after a failed or timed-out load, Unity
 * zone routing, config order, Smaato load errors, and AdDelay position weights.
 */
package com.prirara.lib.nads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.prirara.lib.AdListener;
import com.prirara.lib.ads.model.AdBase;
import com.prirara.lib.nads.ad.AdAdapter;
import com.prirara.lib.nads.ad.InterstitialAdAdapter;
import com.prirara.lib.nads.ad.VideoAdAdapter;
import com.prirara.lib.nads.model.AdDelay;
import com.prirara.lib.nads.model.AdsData;
import com.prirara.lib.nads.service.AdConfigService;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.InterstitialRequestError;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    /**
     * getInstance gives the same manager to every test, so each test loads its own config before
     * it asserts anything.
     */
    private final AdManager manager = AdManager.getInstance();
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        manager.doAdLifeCycle(2);
        // Replaced for every test so that callbacks reach this instance's events list.
        manager.adListener = new AdListener() {
            private void add(String event, AdBase ad) {
                events.add(event + " " + ad.name + " " + ad.type);
            }

            @Override
            public void onAdError(AdBase ad, String desc, Exception msg) {
                add("error", ad);
            }

            @Override
            public void onAdLoadSucceeded(AdBase ad) {
                add("loaded", ad);
            }

            @Override
            public void onAdNoFound(AdBase ad) {
                // A no-found event names no single network, so the record holds the type and page,
                // for example "noFound interstitial main".
                events.add("noFound " + ad.type + " " + ad.page);
            }

            @Override
            public void onAdShow(AdBase ad) {
                add("show", ad);
            }

            @Override
            public void onAdClosed(AdBase ad) {
                add("closed", ad);
            }

            @Override
            public void onRewarded(AdBase ad) {
                add("rewarded", ad);
            }
        };
    }

    /** A config with the Unity game id, the fill limits and the ads given (org.json reads it leniently). */
    private static void config(String fill, String... ads) throws Exception {
        // For example, config("interstitial: 1", "{name: 'smaato', ...}") loads "{unity_game_id:
        // '42', fill: {interstitial: 1}, ads: [{name: 'smaato', ...}]}"; several ads are joined
        // with commas into the array.
        AdConfigService.getInstance().load("{unity_game_id: '42', fill: {" + fill + "}, ads: [" + String.join(",", ads) + "]}");
    }

    private static AdsData data(String type, String name) {
        // Ads are grouped under the hash of their type string; an unknown name fails the test with
        // that name, and a type with no group throws a NullPointerException in the loop.
        for (AdsData ad : AdConfigService.getInstance().allAdDatas.get(type.hashCode())) {
            if (ad.name.equals(name)) return ad;
        }
        throw new AssertionError(name);
    }

    private AdAdapter adapter(String type, String name) {
        // A null result means the manager never created an adapter for that config entry; the
        // tests use this as "was never loaded".
        return manager.getCreatedAdAdapter(data(type, name));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aTypeLoadsUpToItsFillLimitAndAnAdOnlyForTheTypesOfItsCondition() throws Exception {
        config("interstitial: 2, video: 2",
                "{name: 'facebook', type: 'interstitial', adId: 'fb_1', priority: 3}",
                "{name: 'unityads', type: 'interstitial', adId: 'unityads_interstitial', priority: 2}",
                "{name: 'smaato', type: 'interstitial', adId: 'smaato_1', priority: 1}",
                "{name: 'facebook', type: 'video', adId: 'fb_2', priority: 3, condition: 'interstitial'}",
                "{name: 'unityads', type: 'video', adId: 'unityads_rewardedVideo', condition: 'banner,video'}");
        // The fill of 2 lets the two highest-priority interstitials, facebook (3) and unityads
        // (2), load while smaato (1) does not. Facebook video is skipped because its condition
        // names only "interstitial", and unityads video loads because its condition includes
        // "video".
        manager.loadAllAds();
        idle();
        assertTrue(events.contains("loaded facebook interstitial"));
        assertTrue(events.contains("loaded unityads interstitial"));
        assertTrue(events.contains("loaded unityads video"));
        assertNull(adapter("video", "facebook"));

        // A second full load still creates neither skipped adapter, because the two ready
        // interstitials already meet the limit.
        manager.loadAllAds();
        idle();
        assertNull(adapter("interstitial", "smaato"));
        assertNull(adapter("video", "facebook"));
    }

    @Test
    public void theBestReadyAdIsGivenWhileUnexpiredAndUnderItsCap() throws Exception {
        config("interstitial: 2",
                "{name: 'facebook', type: 'interstitial', adId: 'fb_1', priority: 2, max_impressions: 1}",
                "{name: 'smaato', type: 'interstitial', adId: 'smaato_1', priority: 1}");
        manager.loadAd("interstitial");
        idle();
        AdAdapter facebook = adapter("interstitial", "facebook");
        AdAdapter smaato = adapter("interstitial", "smaato");
        assertTrue(smaato.isReady());
        assertTrue(data("interstitial", "smaato").score > 0);
        // Both ads are ready, and facebook is returned because its priority of 2 is higher.
        assertSame(facebook, manager.getReadyAdapter("interstitial", "main"));

        AdsData fb = data("interstitial", "facebook");
        long loadedTime = fb.adLoadedTime;
        // Backdating the load by two hours is expected to make facebook too old, so smaato is
        // returned; the original time is restored afterwards.
        fb.adLoadedTime = System.currentTimeMillis() - 2 * 60 * 60 * 1000;
        assertSame(smaato, manager.getReadyAdapter("interstitial", "main"));
        fb.adLoadedTime = loadedTime;

        ((InterstitialAdAdapter) facebook).show("main");
        idle();
        assertTrue(events.contains("show facebook interstitial"));
        assertTrue(events.contains("closed facebook interstitial"));
        // One show reaches max_impressions 1, so afterwards facebook is neither ready nor
        // reloading, and smaato is the ad returned.
        assertEquals(1, fb.current_impressions.had_impressions);
        assertFalse(facebook.loading || facebook.isReady());
        assertSame(smaato, manager.getReadyAdapter("interstitial", "main"));

        // A load time of 1 ms after the epoch makes smaato expired too, so no ad is ready and the
        // no-found path is called by hand.
        data("interstitial", "smaato").adLoadedTime = 1;
        assertNull(manager.getReadyAdapter("interstitial", "main"));
        manager.adNoFound("interstitial", "main");
        assertTrue(events.contains("noFound interstitial main"));
    }

    @Test
    public void loadsThatFailOrRunOver30sWaitAMinuteBeforeLoadingAgain() throws Exception {
        config("interstitial: 2",
                "{name: 'facebook', type: 'interstitial', adId: 'fb_1', priority: 2}",
                "{name: 'smaato', type: 'interstitial', adId: 'smaato', priority: 1}");
        int key = "interstitial".hashCode();
        manager.loadAd("interstitial");
        AdsData fb = data("interstitial", "facebook");
        // Moving the start back by 31 s takes facebook past the 30 s load limit, so the next
        // loadAd is expected to stop the load and add facebook to failMap.
        fb.adStartLoadTime -= 31000;
        manager.loadAd("interstitial");
        assertTrue(manager.failMap.get(key).contains(fb));
        assertFalse(adapter("interstitial", "facebook").loading);

        idle();
        AdsData sm = data("interstitial", "smaato");
        assertTrue(events.contains("error smaato interstitial"));
        assertTrue(manager.failMap.get(key).contains(sm));
        // Smaato failed less than a minute ago, so this call must not start it again.
        manager.loadAd("interstitial");
        assertFalse(adapter("interstitial", "smaato").loading);

        // Moving the failure back by 61 s ends the wait, so smaato loads again and is removed from
        // failMap.
        sm.lastLoadFailedTime -= 61000;
        manager.loadAd("interstitial");
        assertTrue(adapter("interstitial", "smaato").loading);
        assertFalse(manager.failMap.get(key).contains(sm));
    }

    @Test
    public void unityCallbacksReachTheAdapterOfTheirZone() throws Exception {
        config("interstitial: 1, video: 1",
                "{name: 'unityads', type: 'interstitial', adId: 'unityads_interstitial'}",
                "{name: 'unityads', type: 'video', adId: 'unityads_rewardedVideo'}");
        manager.loadAllAds();
        idle();
        AdAdapter video = manager.getReadyAdapter("video", "main");
        assertSame(adapter("video", "unityads"), video);
        assertSame(adapter("interstitial", "unityads"), manager.getReadyAdapter("interstitial", "main"));

        events.clear();
        ((VideoAdAdapter) video).show("main");
        idle();
        // After the close, the video adapter reloads without being asked, so a ready video exists
        // again and "loaded" comes last.
        assertEquals(List.of("show unityads video", "rewarded unityads video", "closed unityads video",
                "loaded unityads video"), events);
        assertNotNull(manager.getReadyAdapter("video", "main"));
    }

    @Test
    public void adsOfEqualRankKeepTheirConfigOrder() throws Exception {
        config("interstitial: 1",
                "{name: 'facebook', type: 'interstitial', adId: 'fb_1'}",
                "{name: 'unityads', type: 'interstitial', adId: 'unityads_interstitial'}",
                "{name: 'smaato', type: 'interstitial', adId: 'smaato_1'}");
        List<String> names = new ArrayList<>();
        // None of these ads has a priority, so the expected order is the order in the config.
        for (AdsData ad : AdConfigService.getInstance().allAdDatas.get("interstitial".hashCode())) names.add(ad.name);
        assertEquals(List.of("facebook", "unityads", "smaato"), names);
    }

    @Test
    public void aSmaatoInterstitialThatFailsToLoadIsAnError() throws Exception {
        config("interstitial: 1", "{name: 'smaato', type: 'interstitial', adId: 'smaato_1'}");
        manager.loadAd("interstitial");
        AdAdapter smaato = adapter("interstitial", "smaato");
        // The Smaato adapter's private event listener is reached by reflection and told directly
        // that the load failed.
        Field eventListener = smaato.getClass().getDeclaredField("eventListener");
        eventListener.setAccessible(true);
        ((EventListener) eventListener.get(smaato)).onAdFailedToLoad(new InterstitialRequestError());
        // The failure is checked right after the direct call, with no idle, so it must be handled
        // synchronously.
        assertFalse(smaato.loading);
        assertTrue(events.contains("error smaato interstitial"));
        assertTrue(manager.failMap.get("interstitial".hashCode()).contains(data("interstitial", "smaato")));
    }

    @Test
    public void positionWeightsChooseBeforeOrAfterAndZeroWeightsMeanBefore() {
        AdDelay delay = new AdDelay();
        delay.posweightMap = new HashMap<>();
        // The "default" entry with weights 0|0 is expected to mean "before".
        delay.posweightMap.put("default", "0|0");
        assertTrue(delay.hasBefore("interstitial"));
        // A type-specific entry overrides the default; 0|1 is expected to mean "after" for
        // interstitials.
        delay.posweightMap.put("interstitial", "0|1");
        assertFalse(delay.hasBefore("interstitial"));
    }
}
