/*
 * ScrollParam variant that carries one long amount, fixed at construction.
 */
package app.pipeline2;

public final class LongParam extends ScrollParam {

    public final long amount;

    public LongParam(long amount) {
        this.amount = amount;
    }
}
