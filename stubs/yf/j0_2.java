// Stand-in for guava's ImmutableList.Builder (shrunk yf.j0_2): b add, c add all, k add several, l build.
package yf;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class j0_2 {
    public final List<Object> items = new ArrayList<>();

    public j0_2(int expectedSize, int kind) {
    }

    public j0_2 b(Object item) {
        items.add(item);
        return this;
    }

    public j0_2 c(Collection<?> all) {
        items.addAll(all);
        return this;
    }

    public j0_2 k(Object... more) {
        items.addAll(Arrays.asList(more));
        return this;
    }

    public List<Object> l() {
        return new ArrayList<>(items);
    }
}
