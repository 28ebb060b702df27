/*
 * Stand-in for the fineboost SDK's logger (outside code): joins the non-null parts of a message
 * and writes them to Android's log under the tag "fineboost".
 */
package com.fineboost.utils;

import android.util.Log;

public class DLog {
    private static final String TAG = "fineboost";

    public static boolean isDebug() {
        return true;
    }

    public static void d(String... parts) {
        Log.d(TAG, join(parts));
    }

    public static void e(Object... parts) {
        Throwable error = null;
        for (Object part : parts) {
            if (part instanceof Throwable) error = (Throwable) part;
        }
        Log.e(TAG, join(parts), error);
    }

    private static String join(Object[] parts) {
        StringBuilder text = new StringBuilder();
        for (Object part : parts) {
            if (part == null) continue;
            if (text.length() > 0) text.append(' ');
            text.append(part);
        }
        return text.toString();
    }
}
