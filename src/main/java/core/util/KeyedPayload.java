package core.util;

import androidx.work.Data;

/** Key-value pair where the key is a string and the value is a structured object. */
public final class KeyedPayload {

    public final String key;
    public final Data value;

    public KeyedPayload(String key, Data value) {
        // Both arguments must be non-null; getClass throws NullPointerException otherwise.
        key.getClass();
        value.getClass();
        this.key = key;
        this.value = value;
    }
}
