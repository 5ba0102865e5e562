/* Part of the ad SDK stand-in (see com.ralretia.ads.AdsController): the error type its callback names. */
package com.google.android.gms.ads;

public class LoadAdError {
    private final String message;

    public LoadAdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
