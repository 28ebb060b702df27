/*
 * Test listener that records each adapter callback as a word, with the ad it names kept in a
 * second list.
 */
package com.prirara.lib.nads.ad;

import com.prirara.lib.ads.model.AdBase;
import com.prirara.lib.nads.listener.AdsListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Records the events that an adapter reports, each as a word, with the ad that it names.
 */
public class EventRecorder extends AdsListener {
    /**
     * Parallel lists: the word and the ad at the same index come from the same callback.
     */
    public final List<String> events = new ArrayList<>();
    public final List<AdBase> ads = new ArrayList<>();

    private void add(String event, AdBase ad) {
        events.add(event);
        ads.add(ad);
    }

    @Override public void onAdInit(AdBase ad) { add("init", ad); }
    @Override public void onAdStartLoad(AdBase ad) { add("start", ad); }
    @Override public void onAdLoadSucceeded(AdBase ad) { add("loaded", ad); }
    @Override public void onAdError(AdBase ad, String msg, Exception e) { add("error", ad); }
    @Override public void onAdShow(AdBase ad) { add("show", ad); }
    @Override public void onAdClicked(AdBase ad) { add("clicked", ad); }
    @Override public void onAdClosed(AdBase ad) { add("closed", ad); }
    @Override public void onAdViewEnd(AdBase ad) { add("viewEnd", ad); }
    @Override public void onRewarded(AdBase ad) { add("rewarded", ad); }

    @Override
    public String toString() {
        // For example, an init, a start and a load give "init start loaded", so a whole event
        // sequence can be compared as one string.
        return String.join(" ", events);
    }
}
