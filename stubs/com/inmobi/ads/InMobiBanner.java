/*
 * Stand-in for the InMobi SDK's banner (outside code): a plain placeholder that shows; a load fills
 * as InMobiAdRequestStatus says; a click is reported.
 */
package com.inmobi.ads;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

public class InMobiBanner extends FrameLayout {
    public abstract static class Listener {
        public void onAdLoadSucceeded(InMobiBanner ad) {
        }

        public void onAdLoadFailed(InMobiBanner ad, InMobiAdRequestStatus status) {
        }

        public void onAdClicked(InMobiBanner ad) {
        }
    }

    private final long placementId;
    private Listener listener;

    public InMobiBanner(Context context, long placementId) {
        super(context);
        this.placementId = placementId;
        setBackgroundColor(Color.rgb(230, 120, 40));
        setOnClickListener(v -> listener.onAdClicked(this));
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void load() {
        InMobiAdRequestStatus.answer(placementId, () -> listener.onAdLoadSucceeded(this),
                status -> listener.onAdLoadFailed(this, status));
    }
}
