/*
 * Stand-in for the fineboost SDK's task reward callback (outside code).
 */
package com.fineboost.core.plugin;

import android.content.Context;

public interface TaskActiveListener {
    void onReward(Context context, int rewardNumber);
}
