/*
 * Initializes the Audience Network SDK at startup and returns early if it is already initialized.
 * The builder call registers a listener that logs the init result only when DLog.isDebug() is
 * true, and a plain initialize call follows it. Any exception is logged and swallowed. The ad
 * adapters in this package check isInitialized themselves, so they can load even when this method
 * was not called.
 */
package com.prirara.lib.nads.ad.facebook;

import com.facebook.ads.AudienceNetworkAds;
import com.fineboost.core.plugin.AppStart;
import com.fineboost.utils.DLog;

public class FacebookSDK {
    public static void initAd() {
        try {
            if (AudienceNetworkAds.isInitialized(AppStart.mApp)) {
                DLog.d("FacebookSDK", "initAd", null, "facebook Has been loaded!");
                return;
            }

            AudienceNetworkAds
                    .buildInitSettings(AppStart.mApp)
                    .withInitListener(new AudienceNetworkAds.InitListener() {
                        @Override
                        public void onInitialized(AudienceNetworkAds.InitResult initResult) {
                            if (DLog.isDebug()) {
                                DLog.d("FacebookSDK onInitialized initResult: " + initResult.getMessage());
                            }
                        }
                    })
                    .initialize();

            AudienceNetworkAds.initialize(AppStart.mApp);

        } catch (Exception e) {
            DLog.e(e);
        }
    }
}
