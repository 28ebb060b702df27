package com.prirara.lib.nads.model;

import java.util.Comparator;

/**
 * Orders by bid price, highest first; equal prices compare as equal.
 */
public class BidResponseSort implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        BidResponseAdBean st1 = (BidResponseAdBean) o1;
        BidResponseAdBean st2 = (BidResponseAdBean) o2;
        if (st1.bidResponse.getPrice() < st2.bidResponse.getPrice()) {
            return 1;
        }
        if (st1.bidResponse.getPrice() == st2.bidResponse.getPrice()) {
            return 0;
        }
        return -1;
    }
}
