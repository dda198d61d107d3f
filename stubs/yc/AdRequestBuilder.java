// Stand-in for an obfuscated Google Mobile Ads class (package yc): the builder of an ad request,
// made with a request-kind code. Holds values only.
package yc;

public final class AdRequestBuilder {
    public final int kind;

    public AdRequestBuilder(int kind) {
        this.kind = kind;
    }
}
