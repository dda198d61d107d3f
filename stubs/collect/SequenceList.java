// [gen-sdk] Stand-in for Guava's ImmutableList (renamed collect.SequenceList).
// Only the members the app calls; none of them loads, shows or sends anything.
package collect;

public class SequenceList extends java.util.ArrayList {
    public static SequenceList copyOf(java.util.Collection items) { SequenceList l = new SequenceList(); l.addAll(items); return l; }
}
