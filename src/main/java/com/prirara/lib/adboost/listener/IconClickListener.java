/*
 * A single-method callback, onIconClick, taking no arguments and returning nothing.
 */
package com.prirara.lib.adboost.listener;

public interface IconClickListener {
    void onIconClick();
}
