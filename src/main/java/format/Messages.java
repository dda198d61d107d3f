package format;

/** Outlined message concatenations. */
public final class Messages {
    private Messages() {
    }

    /** prefix + value + suffix. */
    public static String wrap(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }
}
