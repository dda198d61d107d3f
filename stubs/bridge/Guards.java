// Stand-in for outlined check helpers: fail(message) throws IllegalArgumentException (okhttp's
// "Unexpected protocol" IOException path); check(value) requires a non-null value.
package bridge;

public final class Guards {
    private Guards() {
    }

    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void check(Object value) {
        if (value == null) throw new NullPointerException();
    }
}
