/*
 * Stand-in for the fineboost analytics SDK (outside code): there is no analytics service here.
 */
package com.fineboost.analytics;

import com.fineboost.utils.DLog;

public class DataAgent {
    public static void initInApplication() {
        DLog.d("DataAgent", "initInApplication");
    }
}
