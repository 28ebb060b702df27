package com.prirara.lib.nads.model;

import java.util.Comparator;

/**
 * Orders by bid price, highest first; equal prices compare as equal.
 */
public class BidResponseSort implements Comparator<BidResponseAdBean> {

    @Override
    public int compare(BidResponseAdBean st1, BidResponseAdBean st2) {
        if (st1.bidResponse.getPrice() < st2.bidResponse.getPrice()) {
            return 1;
        }
        if (st1.bidResponse.getPrice() == st2.bidResponse.getPrice()) {
            return 0;
        }
        return -1;
    }
}
