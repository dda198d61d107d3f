package core.util;

import work.WorkData;

/** Key-value pair where the key is a string and the value is a structured object. */
public final class KeyedPayload {

    public final String key;
    public final WorkData value;

    public KeyedPayload(String key, WorkData value) {
        // Both arguments must be non-null; getClass throws NullPointerException otherwise.
        key.getClass();
        value.getClass();
        this.key = key;
        this.value = value;
    }
}
