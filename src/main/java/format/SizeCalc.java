package format;

import android.os.Bundle;
import android.util.Size;

/** Outlined string concatenations and small size helpers as static calls. */
public final class SizeCalc {
    private SizeCalc() {
    }

    /** a + b + c, e.g. head + "..." + tail when shortening a long file name. */
    public static String concat(String a, String b, String c) {
        return a + b + c;
    }

    public static String join(String a, String b, String c) {
        return a + b + c;
    }

    public static String ellipsize(String head, String ellipsis, String tail) {
        return head + ellipsis + tail;
    }

    /** prefix + number + suffix. */
    public static String join(int number, String prefix, String suffix) {
        return prefix + number + suffix;
    }

    /** sb + value + text. */
    public static String concat(StringBuilder sb, Object value, String text) {
        sb.append(value);
        sb.append(text);
        return sb.toString();
    }

    /** prefix + value (value first in the argument list, like Intrinsics.stringPlus reversed). */
    public static String concat(Object value, String prefix) {
        return prefix + value;
    }

    public static String appendSuffix(StringBuilder sb, Object value, String suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    public static String appendStringAndClose(StringBuilder sb, String value, char close) {
        sb.append(value);
        sb.append(close);
        return sb.toString();
    }

    public static StringBuilder builderOf(String text) {
        return new StringBuilder(text);
    }

    /** The encoder size for an output size: width and height rounded down to even numbers. */
    public static Size compute(Size size) {
        return new Size(size.getWidth() & ~1, size.getHeight() & ~1);
    }

    /** Records the current time (ms) under key. */
    public static void putTimestamp(Object clock, Bundle bundle, String key) {
        bundle.putLong(key, System.currentTimeMillis());
    }
}
