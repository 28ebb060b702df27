/*
 * Stand-in for the Cocos2d-x engine's JavaScript bridge (outside code): logs the script the
 * engine would run. The engine's native stand-in (stubs/jni/engine.c) hands its calls here too.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {

    public static int evalString(String script) {
        Log.i("Cocos2dxBridge", "evalString: " + script + " on " + Thread.currentThread().getName());
        return 0;
    }
}
