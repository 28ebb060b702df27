/*
 * Declares onExit and onNo abstract again, so concrete subclasses must implement both.
 */
package com.prirara.lib;

public abstract class ExitListener extends com.prirara.lib.adboost.listener.ExitListener {
    @Override
    public abstract void onExit();

    @Override
    public abstract void onNo();
}
