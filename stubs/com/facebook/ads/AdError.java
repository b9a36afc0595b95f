// Stand-in for the Facebook Audience Network SDK (an ad service that is not rebuilt here): no network, no creative.
package com.facebook.ads;

public class AdError {
    private final String errorMessage;

    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
