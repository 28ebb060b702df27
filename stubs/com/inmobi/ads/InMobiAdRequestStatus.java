/*
 * Stand-in for the InMobi SDK's request status (outside code: an ad service that can't be had
 * here). It also answers the stand-in requests: a placement id above 0 fills after a post to the
 * main looper, any other fails.
 */
package com.inmobi.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

public class InMobiAdRequestStatus {
    private final String message;

    InMobiAdRequestStatus(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    static void answer(long placementId, Runnable filled, Consumer<InMobiAdRequestStatus> failed) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (placementId > 0) {
                filled.run();
            } else {
                failed.accept(new InMobiAdRequestStatus("Invalid placement id " + placementId));
            }
        });
    }
}
