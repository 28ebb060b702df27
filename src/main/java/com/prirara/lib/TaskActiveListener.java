/*
 * Restates the parent reward callback, which receives a context and a reward count.
 */
package com.prirara.lib;

import android.content.Context;

public interface TaskActiveListener extends com.fineboost.core.plugin.TaskActiveListener {
    @Override
    void onReward(Context context,int rewardNumber);
}
