/*
 * Stand-in for the Smaato SDK's bid (outside code): the price offered for an ad space.
 */
package com.smaato.sdk.ub;

public class UBBid {
    public final double bidPrice;

    UBBid(double bidPrice) {
        this.bidPrice = bidPrice;
    }
}
