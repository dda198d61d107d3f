// [gen-sdk] Stand-in for Guava's ImmutableList.Builder (renamed collect.ListBuilder).
// Only the members the app calls; none of them loads, shows or sends anything.
package collect;

public class ListBuilder {
    public java.util.List items = new java.util.ArrayList();
    public ArraySequenceList build() { ArraySequenceList l = new ArraySequenceList(); l.addAll(items); return l; }
}
