package text;

/** Outlined StringBuilder sequences (append ... then toString) as static calls. */
public final class StringBuilderUtils {
    private StringBuilderUtils() {
    }

    /** sb + a + b. */
    public static String concat(StringBuilder sb, Object a, Object b) {
        sb.append(a);
        sb.append(b);
        return sb.toString();
    }

    public static String append(StringBuilder sb, Object a, Object b) {
        return concat(sb, a, b);
    }

    public static String buildString(StringBuilder sb, Object a, Object b) {
        return concat(sb, a, b);
    }

    /** Appends value / divisor, then text (e.g. "volume=0.5,atrim=start="). */
    public static void appendRatio(float value, float divisor, String text, StringBuilder sb) {
        sb.append(value / divisor);
        sb.append(text);
    }

    /** Appends the last field value and the closing character; returns the text (toString()). */
    public static String appendClosing(StringBuilder sb, Object value, char close) {
        sb.append(value);
        sb.append(close);
        return sb.toString();
    }

    public static String appendAndClose(StringBuilder sb, Object value, char close) {
        return appendClosing(sb, value, close);
    }

    public static String appendAndBuild(StringBuilder sb, Object value, char close) {
        return appendClosing(sb, value, close);
    }

    /** Throws IllegalArgumentException with the message a + x + b + y + close. */
    public static void reportInvalid(String a, int x, String b, int y, char close) {
        StringBuilder sb = new StringBuilder(a);
        sb.append(x);
        sb.append(b);
        sb.append(y);
        sb.append(close);
        throw new IllegalArgumentException(sb.toString());
    }
}
