/*
 * Restates the parent's single icon click callback in this package.
 */
package com.prirara.lib;

public interface IconClickListener extends com.prirara.lib.adboost.listener.IconClickListener {
    @Override
    public void onIconClick();
}
