/*
 * Stand-in for the Smaato SDK's failed bid request (outside code).
 */
package com.smaato.sdk.ub;

public class UBBidRequestError {
    public enum Type { NO_AD_SPACE_ID }

    public final Type error;

    UBBidRequestError(Type error) {
        this.error = error;
    }
}
