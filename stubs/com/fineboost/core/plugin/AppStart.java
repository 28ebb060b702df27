/*
 * Stand-in for the fineboost SDK's application holder (outside code).
 */
package com.fineboost.core.plugin;

import android.app.Application;

public class AppStart {
    public static Application mApp;
}
