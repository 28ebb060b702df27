/*
 * Stand-in for the Cocos2d-x engine's activity (outside code: the engine and its renderer are not
 * rebuilt). It loads the engine's native library that the manifest names (meta-data
 * android.app.lib_name), shows a plain placeholder where the game surface would be, and runs
 * runOnGLThread's Runnables in order on one plain thread with no Looper, as the engine's GL thread is.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class Cocos2dxActivity extends Activity {
    private static final String TAG = "Cocos2dxActivity";
    private static final Executor glThread = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "GLThread");
        thread.setDaemon(true);
        return thread;
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            ActivityInfo info = getPackageManager().getActivityInfo(getComponentName(), PackageManager.GET_META_DATA);
            String libName = info.metaData.getString("android.app.lib_name");
            System.loadLibrary(libName);
            Log.i(TAG, "loaded native library " + libName);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        FrameLayout surface = new FrameLayout(this);
        surface.setBackgroundColor(Color.rgb(20, 90, 60));
        setContentView(surface);
    }

    public void runOnGLThread(Runnable runnable) {
        glThread.execute(runnable);
    }
}
