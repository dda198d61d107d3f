/*
 * Immutable string key and Long value compared by content in equals, hashCode and toString.
 */
package core.util;

public final class Preference {

    public final String key;
    public final Long value;

    public Preference(String key, Long value) {
        this.key = key;
        this.value = value;
    }

    public boolean equals(Object obj) {
        boolean result;
        if (this == obj) {
            return true;
        }
        if ((obj instanceof Preference)) {
            Preference callback = (Preference) obj;
            // A null key or value in this object throws NullPointerException here and in hashCode.
            if (this.key.equals(callback.key) && this.value.equals(callback.value)) {
                result = true;
                return result;
            }
        }
        result = false;
        return result;
    }

    public final int hashCode() {
        // Example: key hash 2 and value hash 5 give 2 × 31 + 5 = 67.
        return this.value.hashCode() + (this.key.hashCode() * 31);
    }

    public final String toString() {
        return "Preference(key=" + this.key + ", value=" + this.value + ")";
    }
}
