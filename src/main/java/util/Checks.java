package util;

/** Argument and state checks that throw with the given message. */
public final class Checks {
    private Checks() {
    }

    public static void checkArgument(String message, boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void verify(String message, boolean expression) {
        if (!expression) {
            throw new IllegalStateException(message);
        }
    }
}
