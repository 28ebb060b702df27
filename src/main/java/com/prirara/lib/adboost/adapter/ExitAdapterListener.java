package com.prirara.lib.adboost.adapter;

/**
 * Events of the exit dialog: its yes and no, besides the ad's own events.
 */
public abstract class ExitAdapterListener extends AdAdapterListener {

    public abstract void onExitClicked(AdAdapter adAdapter);

    public abstract void onNoClicked(AdAdapter adAdapter);
}
