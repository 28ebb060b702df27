/*
 * Stand-in for Google Mobile Ads' banner sizes in dp (outside code).
 */
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize BANNER = new AdSize(50);
    public static final AdSize FULL_BANNER = new AdSize(60);
    public static final AdSize LEADERBOARD = new AdSize(90);

    private final int height;

    private AdSize(int height) {
        this.height = height;
    }

    public int getHeight() {
        return height;
    }
}
