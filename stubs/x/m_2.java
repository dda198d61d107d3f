// [gen-sdk] Stand-in for a shrunk class (x.m_2).
// Only the members the app calls; none of them loads, shows or sends anything.
package x;

public class m_2 {
}
