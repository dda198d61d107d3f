// Stand-in for androidx.datastore's MutablePreferences (renamed b4.b_2; DataStore is not on the
// class path): the preference map (a) and the frozen flag (b) set once the preferences are handed
// back to the store; b(key, value) writes one entry.
package b4;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public final class b_2 {
    public final Map<d_2, Object> a = new LinkedHashMap<>();
    public final AtomicBoolean b = new AtomicBoolean(false);

    public void b(d_2 key, Object value) {
        if (b.get()) {
            throw new IllegalStateException("Do mutate preferences once returned to DataStore.");
        }
        a.put(key, value);
    }
}
