// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdRequest and its Builder. Holds nothing; sends nothing.
package com.google.android.gms.ads;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    protected AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
