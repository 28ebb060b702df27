package com.prirara.lib.nads.listener;

/**
 * Marker for time callbacks.
 */
public interface TimeCallBack {
}
