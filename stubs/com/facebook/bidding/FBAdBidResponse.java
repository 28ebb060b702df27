/*
 * Stand-in for Facebook Audience Network's bid response (outside code).
 */
package com.facebook.bidding;

public class FBAdBidResponse {
    private final double price;

    public FBAdBidResponse(double price) {
        this.price = price;
    }

    public double getPrice() {
        return price;
    }
}
