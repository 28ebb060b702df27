/*
 * Tests VungleVideo against VungleSDK's start. With the SDK flag reset and no app id in the
 * manifest metadata, a load fails and leaves loading false. After the id is restored and initAd is
 * called, a load waits for the SDK to start on the main looper and is ready once the start
 * completes.
 */
package com.prirara.lib.nads.ad.vungle;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import com.fineboost.core.plugin.AppStart;
import com.prirara.lib.ads.model.AdBase;
import com.vungle.warren.Vungle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class VungleSDKTest {

    @Test
    public void aLoadWaitsForTheStartAndFailsWithoutAnAppId() throws Exception {
        // Vungle's private static flag is reset by reflection so that a start from an earlier test
        // cannot make this one pass.
        Field initialized = Vungle.class.getDeclaredField("initialized");
        initialized.setAccessible(true);
        initialized.set(null, false);
        // The app's metadata is edited through Robolectric's package manager shadow, so VungleSDK
        // reads it without the app id key.
        Bundle metaData = shadowOf(AppStart.mApp.getPackageManager())
                .getInternalMutablePackageInfo(AppStart.mApp.getPackageName()).applicationInfo.metaData;
        metaData.remove(VungleSDK.APP_ID_KEY);
        VungleVideo video = new VungleVideo();
        AdBase ad = new AdBase("vungle", "video");
        ad.adId = "1234";

        video.loadAd(ad);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(video.loading);
        assertFalse(video.isReady());

        // As AdCacheManager does while the SDK has not started: start it, then load.
        metaData.putString(VungleSDK.APP_ID_KEY, "app");
        VungleSDK.initAd();
        video.loadAd(ad);
        // The start is queued, so the SDK reports not initialized until the looper runs.
        assertFalse(Vungle.isInitialized());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Vungle.isInitialized());
        assertTrue(video.isReady());
    }
}
