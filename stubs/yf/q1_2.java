// Stand-in for guava's one-element ImmutableSet (shrunk yf.q1_2).
package yf;

import java.util.Collections;
import java.util.LinkedHashSet;

public class q1_2 extends LinkedHashSet<Object> {
    public q1_2(Object only) {
        super(Collections.singleton(only));
    }
}
