/*
 * Stand-in for Facebook Audience Network's settings (outside code): keeps what it is told.
 */
package com.facebook.ads;

import java.util.HashSet;
import java.util.Set;

public class AdSettings {
    static final Set<String> testDevices = new HashSet<>();
    static boolean mixedAudience;

    public static void addTestDevice(String deviceHash) {
        testDevices.add(deviceHash);
    }

    public static void setMixedAudience(boolean mixed) {
        mixedAudience = mixed;
    }
}
