// [gen-sdk] Stand-in for androidx.collection's shared tables (renamed hashing.HashTables).
// Only the members the app calls; none of them loads, shows or sends anything.
package hashing;

public class HashTables {
    public static long[] EMPTY_METADATA = new long[] {0x80808080808080FFL, 0x8080808080808080L};
}
