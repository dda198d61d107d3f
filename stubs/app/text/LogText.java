// Stand-in for an R8-outlined string builder helper (renamed app.text.LogText): starts a log line
// as prefix + value + suffix, for further appends.
package app.text;

public final class LogText {
    private LogText() {
    }

    public static StringBuilder labeled(String prefix, String suffix, long value) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }
}
