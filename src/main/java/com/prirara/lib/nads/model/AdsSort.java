package com.prirara.lib.nads.model;

import java.util.Comparator;

/**
 * Sorts by 10000 * current_priority + score, highest first; equal keys compare as equal.
 */
public class AdsSort implements Comparator<AdsData> {

    @Override
    public int compare(AdsData st1, AdsData st2) {
        double key1 = 10000 * st1.current_priority + st1.score;
        double key2 = 10000 * st2.current_priority + st2.score;
        if (key1 < key2) {
            return 1;
        }
        if (key1 == key2) {
            return 0;
        }
        return -1;
    }
}
