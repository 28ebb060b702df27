/*
 * Wraps one FineVideo at a time. loadAd reports start-load, replaces the video with a new one for
 * adData.adId and loads it. One listener, made on the first load, maps the video's callbacks to
 * adsListener events and sets the ready and loading flags, and isReady and show act on the latest
 * video.
 */
package com.prirara.lib.nads.ad.fineboost;

import com.fineboost.ads.FineVideo;
import com.fineboost.ads.FineVideoListener;
import com.fineboost.core.plugin.AppStart;
import com.prirara.lib.nads.ad.VideoAdAdapter;

/**
 * Rewarded video adapter for the fineboost SDK's own ad network; adId is the unit id. Every loadAd
 * builds a new video with this adapter's own listener.
 */
public class FineBoostVideo extends VideoAdAdapter {
    private FineVideo video;
    private FineVideoListener videoListener;

    @Override
    public void loadAd() {
        try {
            // Built once, so each new video from later loads reports through the same listener
            // object.
            if (videoListener == null) {
                videoListener = createVideoListener();
            }

            adsListener.onAdStartLoad(adData);
            video = new FineVideo(AppStart.mApp, adData.adId);
            video.setAdListener(videoListener);
            video.load();
        } catch (Exception e) {
            // Only exceptions thrown inside this try land here; errors the SDK reports later
            // arrive through onAdError.
            loading = false;
            adsListener.onAdError(adData, "fineboost video load error", e);
        }
    }

    private FineVideoListener createVideoListener() {
        return new FineVideoListener() {
            @Override
            public void onAdLoaded() {
                loading = false;
                ready = true;
                adsListener.onAdLoadSucceeded(adData);
            }

            @Override
            public void onAdError(String message) {
                ready = false;
                loading = false;
                adsListener.onAdError(adData, message, null);
            }

            @Override
            public void onAdShow() {
                // ready also drops here, so isReady is false once the video is on screen.
                ready = false;
                adsListener.onAdShow(adData);
            }

            @Override
            public void onVideoCompleted() {
                // The view-end event is always sent on completion; the reward event is sent only
                // when needRewarded is set.
                adsListener.onAdViewEnd(adData);
                if (needRewarded) {
                    adsListener.onRewarded(adData);
                }
            }

            @Override
            public void onAdClicked() {
                adsListener.onAdClicked(adData);
            }

            @Override
            public void onAdClosed() {
                adsListener.onAdClosed(adData);
            }
        };
    }

    @Override
    public boolean isReady() {
        // True only with the flag from onAdLoaded still set, a video object present and the SDK
        // reporting it loaded.
        return ready && video != null && video.isLoaded();
    }

    @Override
    public void show(String page) {
        ready = false;
        if (video != null) {
            super.show(page);
            video.show();
        }
    }

    @Override
    public String getName() {
        return "fineboost";
    }
}
