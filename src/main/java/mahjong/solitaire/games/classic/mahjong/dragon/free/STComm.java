/*
 * Writes debug messages to the Android log under the tag STComm.
 */
package mahjong.solitaire.games.classic.mahjong.dragon.free;

import android.util.Log;

public class STComm {

    public static void debugLog(String msg) {
        Log.d("STComm", msg);
    }
}
