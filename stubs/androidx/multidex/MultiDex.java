/*
 * Stand-in for androidx.multidex (outside code): on API 21 and up the platform loads every dex
 * file itself, so install does nothing, as there.
 */
package androidx.multidex;

import android.content.Context;

public class MultiDex {

    public static void install(Context context) {
    }
}
