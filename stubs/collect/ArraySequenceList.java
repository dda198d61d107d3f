// [gen-sdk] Stand-in for Guava's ImmutableList as built (renamed collect.ArraySequenceList).
// Only the members the app calls; none of them loads, shows or sends anything.
package collect;

public class ArraySequenceList extends java.util.ArrayList {
}
