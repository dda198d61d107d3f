// Stand-in for guava's empty ImmutableList (shrunk yf.e1_2.e).
package yf;

import java.util.ArrayList;

public class e1_2 extends ArrayList<Object> {
    public static final e1_2 e = new e1_2();
}
