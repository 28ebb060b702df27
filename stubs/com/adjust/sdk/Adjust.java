/*
 * Stand-in for the Adjust SDK (outside code): logs each tracked event's token.
 */
package com.adjust.sdk;

import android.util.Log;

public class Adjust {

    public static void trackEvent(AdjustEvent event) {
        Log.i("Adjust", "trackEvent " + event.eventToken);
    }
}
