/*
 * Stand-in for the fineboost SDK's agent state (outside code): the resumed activity, kept by
 * BaseApplication.
 */
package com.fineboost.core.plugin;

import android.app.Activity;

public class BaseAgent {
    public static Activity currentActivity;
}
