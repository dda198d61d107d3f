/*
 * Checked exception that carries a message plus an integer error code for callers.
 */
package app.ads.mediation;

public final class AdErrorException extends Exception {
    public final int errorCode;

    public AdErrorException(String str, int i) {
        super(str);
        this.errorCode = i;
    }
}
