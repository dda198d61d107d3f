// [gen-sdk] Stand-in for a shrunk class (nb.m_2, a char table).
// Only the members the app calls; none of them loads, shows or sends anything.
package nb;

public class m_2 {
    public static char[] a = "0123456789abcdef".toCharArray();
}
