/*
 * Stand-in for Facebook Audience Network's bid response (outside code): a price and the payload
 * that the ad loads with, or the error of a failed bid; the auction is told whether the bid won or
 * lost (nothing follows from that here).
 */
package com.facebook.bidding;

public class FBAdBidResponse {
    private final double price;
    private final String payload;
    private final String errorMessage;

    public FBAdBidResponse(double price) {
        this(price, "bid-" + price, null);
    }

    FBAdBidResponse(double price, String payload, String errorMessage) {
        this.price = price;
        this.payload = payload;
        this.errorMessage = errorMessage;
    }

    public double getPrice() {
        return price;
    }

    public boolean isSuccess() {
        return errorMessage == null;
    }

    public String getPayload() {
        return payload;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void notifyWin() {
    }

    public void notifyLoss() {
    }
}
