/*
 * Exercises FbiddingInterstitial's pool of bids. After one real load, the test pushes extra
 * BidResponseAdBean entries with chosen prices, ages and ads straight into adapter.bids.beans. It
 * then checks which bean getMaxBidResponseAdBean picks and that readiness follows whether that
 * bean has an ad. It also checks that show reports the win and every loss, destroys the losers'
 * ads and leaves the pool empty.
 */
package com.prirara.lib.nads.ad.fbidding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.facebook.ads.Ad;
import com.facebook.bidding.FBAdBidResponse;
import com.prirara.lib.ads.model.AdBase;
import com.prirara.lib.nads.model.BidResponseAdBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FbiddingBidsTest {
    /**
     * Win, loss and destroy notifications land here in call order and are compared as one list at
     * the end.
     */
    private final List<String> told = new ArrayList<>();

    private FBAdBidResponse response(double price) {
        return new FBAdBidResponse(price) {
            // Each response logs its own price, e.g. a losing price-5 bid logs "loss 5.0".
            @Override public void notifyWin() { told.add("win " + price); }
            @Override public void notifyLoss() { told.add("loss " + price); }
        };
    }

    private BidResponseAdBean bid(double price, long age, Ad ad) {
        // The bid time is now minus age, so age 0 is fresh and 31 minutes is old enough to be
        // dropped as expired.
        BidResponseAdBean bean = new BidResponseAdBean(new AdBase("fbidding", "interstitial"),
                System.currentTimeMillis() - age, response(price));
        // The ad is given as a lambda, and calling it logs the destruction of that bid's ad.
        bean.ad = ad;
        return bean;
    }

    @Test
    public void theHighestLiveLoadedBidWinsAtShowAndTheOthersLose() {
        FbiddingInterstitial adapter = new FbiddingInterstitial();
        AdBase ad = new AdBase("fbidding", "interstitial");
        ad.adId = "1234";
        adapter.loadAd(ad);
        shadowOf(Looper.getMainLooper()).idle();
        BidResponseAdBean loaded = adapter.getMaxBidResponseAdBean();
        // The loaded bean is repriced to 2 so that it ranks below the fresh price-3 bid.
        loaded.bidResponse = response(2);
        // This is the highest price, but at 31 minutes old it is expected to be discarded.
        adapter.bids.beans.add(bid(5, 31 * 60 * 1000, () -> told.add("destroyed 5.0")));
        // Price 3 with no ad: the highest live bid, which still counts as loading.
        adapter.bids.beans.add(bid(3, 0, null));
        adapter.bids.beans.add(bid(1, 0, () -> told.add("destroyed 1.0")));

        // The expired bid is dropped; the highest live one has no ad yet, so it counts as loading.
        BidResponseAdBean loading = adapter.getMaxBidResponseAdBean();
        assertEquals(3, loading.bidResponse.getPrice(), 0);
        assertNull(loading.ad);
        assertFalse(adapter.isReady());

        // Reporting the price-3 bid as lost removes it, so the loaded price-2 bean is the maximum
        // again and the adapter is ready.
        adapter.loss(loading);
        assertSame(loaded, adapter.getMaxBidResponseAdBean());
        assertTrue(adapter.isReady());
        adapter.show("main");
        // The order expected is: the expired 5 loses and its ad is destroyed, the 3 loses with no
        // ad to destroy, the shown 2 wins, and the 1 loses and is destroyed.
        assertEquals(List.of("loss 5.0", "destroyed 5.0", "loss 3.0", "win 2.0", "loss 1.0", "destroyed 1.0"), told);
        assertNull(adapter.getMaxBidResponseAdBean());
        assertFalse(adapter.isReady());
    }
}
