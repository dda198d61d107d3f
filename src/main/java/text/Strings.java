package text;

/** String helpers the shrunk code calls: concatenation of three parts and a prefix test. */
public final class Strings {
    private Strings() {
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    /** Whether [value] starts with [prefix], ignoring case when asked. */
    public static boolean startsWith(String value, String prefix, boolean ignoreCase) {
        if (!ignoreCase) return value.startsWith(prefix);
        return value.regionMatches(true, 0, prefix, 0, prefix.length());
    }
}
