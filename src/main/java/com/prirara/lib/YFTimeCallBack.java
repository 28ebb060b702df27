/*
 * An empty alias of TimeCallBack in this package that adds no methods of its own.
 */
package com.prirara.lib;

import com.prirara.lib.nads.listener.TimeCallBack;

public interface YFTimeCallBack extends TimeCallBack {

}
