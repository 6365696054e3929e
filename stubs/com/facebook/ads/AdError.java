/*
 * Stand-in for the Audience Network SDK (com.facebook.ads), which is not rebuilt here: it holds
 * only what MainAppController and AdsUtils call, and every ad load reports "No Fill".
 */
package com.facebook.ads;

public class AdError {
    public static final AdError NO_FILL = new AdError("No Fill");

    private final String errorMessage;

    private AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
