package text;

import android.util.Log;

/** Outlined hashCode steps and StringBuilder sequences (data-class toString/hashCode helpers). */
public final class HashUtils {
    private HashUtils() {
    }

    /** (hash + Boolean.hashCode(value)) * multiplier. */
    public static int mixBoolean(int hash, int multiplier, boolean value) {
        return (hash + Boolean.hashCode(value)) * multiplier;
    }

    public static int hashBoolean(int hash, int multiplier, boolean value) {
        return (hash + Boolean.hashCode(value)) * multiplier;
    }

    /** (hash + Float.hashCode(value)) * multiplier. */
    public static int hashFloat(float value, int hash, int multiplier) {
        return (hash + Float.hashCode(value)) * multiplier;
    }

    public static String labeled(String label, Object value) {
        return label + value;
    }

    public static String prefixed(String prefix, String value) {
        return prefix + value;
    }

    public static String describe(Throwable e, StringBuilder sb) {
        sb.append(e);
        return sb.toString();
    }

    public static String appendError(Throwable e, StringBuilder sb) {
        sb.append(e);
        return sb.toString();
    }

    public static String appendStackTrace(Throwable e, StringBuilder sb) {
        sb.append(Log.getStackTraceString(e));
        return sb.toString();
    }

    /** Logs message + value as a warning under tag. */
    public static void log(int value, String message, String tag) {
        Log.w(tag, message + value);
    }

    public static String appendSuffix(StringBuilder sb, Object value, char suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    public static String appendLongAndClose(StringBuilder sb, long value, char close) {
        sb.append(value);
        sb.append(close);
        return sb.toString();
    }

    public static String appendAndClose(StringBuilder sb, Object value, char close) {
        sb.append(value);
        sb.append(close);
        return sb.toString();
    }

    public static String appendAndBuild(StringBuilder sb, Object value, char close) {
        sb.append(value);
        sb.append(close);
        return sb.toString();
    }

    public static void appendAll(StringBuilder sb, Object a, Object b, Object c, Object d) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
    }

    public static StringBuilder builderOf(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            sb.append(part);
        }
        return sb;
    }
}
