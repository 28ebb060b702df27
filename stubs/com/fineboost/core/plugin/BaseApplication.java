/*
 * Stand-in for the fineboost SDK's application base (outside code): sets AppStart.mApp and keeps
 * BaseAgent.currentActivity on the resumed activity.
 */
package com.fineboost.core.plugin;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppStart.mApp = this;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                BaseAgent.currentActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (BaseAgent.currentActivity == activity) BaseAgent.currentActivity = null;
            }
        });
    }
}
