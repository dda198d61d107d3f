/*
 * Two strings, where a null second throws NullPointerException and a null first is kept.
 */
package core.util;

public final class StringPair {
    public final String first;
    public final String second;

    public StringPair(String first, String second) {
        second.getClass();
        this.first = first;
        this.second = second;
    }
}
