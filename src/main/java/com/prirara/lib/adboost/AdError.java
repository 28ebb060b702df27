package com.prirara.lib.adboost;

/**
 * Why a self-promotion ad could not load or show.
 */
public class AdError {
    private final String errorMessage;

    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public String toString() {
        return "AdError{" + errorMessage + "}";
    }
}
