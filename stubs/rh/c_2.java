// [gen-sdk] Stand-in for a shrunk class (rh.c_2): a holder whose a is a draw context.
// Only the members the app calls; none of them loads, shows or sends anything.
package rh;

public class c_2 {
    public Object a;
}
