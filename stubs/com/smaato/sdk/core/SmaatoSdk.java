/*
 * Stand-in for the Smaato SDK's start-up (outside code): init has nothing to start here.
 */
package com.smaato.sdk.core;

import android.app.Application;

public class SmaatoSdk {
    public static void init(Application application, Config config, String publisherId) {
    }
}
