/*
 * Stand-in for the fineboost SDK's local helpers (outside code).
 */
package com.fineboost.utils;

import java.util.Random;

public class LocalUtils {
    private static final Random RANDOM = new Random();

    /** A random number from 0 to max, both included. */
    public static int getRandomNumber(int max) {
        return RANDOM.nextInt(max + 1);
    }
}
