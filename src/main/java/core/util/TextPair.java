package core.util;

/** Key-value pair where the key and the value are strings. */
public final class TextPair {
    public final String name;
    public final String value;

    public TextPair(String name, String value) {
        // Only name is checked for null; value may be null.
        name.getClass();
        this.name = name;
        this.value = value;
    }
}
