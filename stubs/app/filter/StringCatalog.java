// Stand-in for a list of string resource ids searched by a lazy value R8 merged into
// CutCallbackAdapter (kind 20, which no app code creates).
package app.filter;

import java.util.ArrayList;
import java.util.List;

public class StringCatalog {
    public final List<Integer> entries = new ArrayList<>();
}
