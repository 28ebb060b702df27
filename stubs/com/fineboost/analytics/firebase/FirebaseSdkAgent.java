/*
 * Stand-in for the fineboost Firebase analytics bridge (outside code): there is no Firebase here.
 */
package com.fineboost.analytics.firebase;

import com.fineboost.utils.DLog;

public class FirebaseSdkAgent {
    public static void init() {
        DLog.d("FirebaseSdkAgent", "init");
    }
}
