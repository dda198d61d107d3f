// Stand-in for an obfuscated Google Mobile Ads class (package yc): an ad request built from an
// AdRequestBuilder. Sends nothing.
package yc;

public final class AdRequest {
    public final AdRequestBuilder builder;

    public AdRequest(AdRequestBuilder builder) {
        this.builder = builder;
    }
}
