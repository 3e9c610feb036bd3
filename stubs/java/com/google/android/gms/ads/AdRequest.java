/*
 * Stand-in for Google Mobile Ads' AdRequest and its Builder: an empty request.
 */
package com.google.android.gms.ads;

public class AdRequest {
    /** The error code an ad service reports when it has no ad to give. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
