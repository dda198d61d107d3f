/*
 * Wraps a list of topics and compares two wrappers as collections, without regard to order.
 */
package ads.topics;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

public final class Topics {
    public final List topics;

    public Topics(List list) {
        // Throws NullPointerException on a null list; the list is stored as given, not copied.
        list.getClass();
        this.topics = list;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Topics)) {
            return false;
        }
        Topics getTopicsResponse = (Topics) obj;
        // Sizes are checked first because the set comparison alone ignores duplicates: [a, b] and
        // [a, a, b] differ here, while [a, a, b] and [a, b, b] still count as equal.
        if (this.topics.size() != getTopicsResponse.topics.size()) {
            return false;
        }
        return new HashSet((Collection) this.topics).equals(new HashSet((Collection) getTopicsResponse.topics));
    }

    public final int hashCode() {
        return Objects.hash(this.topics);
    }

    public final String toString() {
        return "Topics=" + this.topics;
    }
}
