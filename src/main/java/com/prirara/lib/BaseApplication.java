/*
 * Keeps every live activity in a shared static list that the lifecycle callbacks fill. exitApp
 * uses that list to finish all of them. When the last activity is destroyed outside a
 * configuration change, the ad manager shuts ads down and the process terminates. AppStart.mApp is
 * also pointed at this application whenever an activity resumes or pauses. The Firebase and data
 * analytics agents are initialised after the callbacks are registered.
 */
package com.prirara.lib;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.fineboost.analytics.DataAgent;
import com.fineboost.analytics.firebase.FirebaseSdkAgent;
import com.fineboost.core.plugin.AppStart;
import com.prirara.lib.nads.AdManager;

import java.util.LinkedList;

public class BaseApplication extends com.fineboost.core.plugin.BaseApplication{


    /**
     * Each activity stays in this list from its onActivityCreated to its onActivityDestroyed, in
     * creation order.
     */
    public static final LinkedList<Activity> ACTIVITY_LINKED_LIST = new LinkedList<>();

    /**
     * This only asks each activity to finish; an activity leaves the list later, when its
     * onActivityDestroyed callback fires.
     */
    public static void exitApp(){
        for(Activity activity:ACTIVITY_LINKED_LIST){
            activity.finish();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                ACTIVITY_LINKED_LIST.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
                // onActivityPaused makes the same assignment, and because it is idempotent,
                // repeating it is harmless.
                AppStart.mApp = BaseApplication.this;
            }

            @Override
            public void onActivityPaused(Activity activity) {
                AppStart.mApp = BaseApplication.this;
            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                ACTIVITY_LINKED_LIST.remove(activity);
                // When the last activity is gone, ads are shut down before System.exit(0), since
                // nothing runs after exit. One destroyed to be recreated for a configuration change
                // is not the last.
                if(ACTIVITY_LINKED_LIST.size() == 0 && !activity.isChangingConfigurations()){

                    //关闭所有广告
                    AdManager.getInstance().doAdLifeCycle(2);

                    System.exit(0);
                }
            }
        });
        FirebaseSdkAgent.init();
        DataAgent.initInApplication();
    }

}
