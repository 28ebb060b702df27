/*
 * Stand-in for the Adjust SDK's event (outside code: an attribution service that can't be had
 * here).
 */
package com.adjust.sdk;

public class AdjustEvent {
    final String eventToken;

    public AdjustEvent(String eventToken) {
        this.eventToken = eventToken;
    }
}
