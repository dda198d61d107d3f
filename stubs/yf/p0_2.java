// Stand-in for guava's ImmutableSet.of (shrunk yf.p0_2.o): a set of track types.
package yf;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

public final class p0_2 {
    private p0_2() {
    }

    public static Set<Integer> o(int a, int b, int c) {
        return new LinkedHashSet<>(Arrays.asList(a, b, c));
    }
}
