// Stand-in for guava's ImmutableList.copyOf (shrunk yf.l0_2.p).
package yf;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class l0_2 {
    private l0_2() {
    }

    public static List<Object> p(Collection<?> items) {
        return new ArrayList<>(items);
    }
}
