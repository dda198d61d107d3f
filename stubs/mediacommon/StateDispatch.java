// [gen-sdk] Stand-in for a state-change dispatch (renamed mediacommon.StateDispatch).
// Only the members the app calls; none of them loads, shows or sends anything.
package mediacommon;

public class StateDispatch implements Runnable {
    public StateDispatch(com.google.android.gms.internal.ads.m11 owner, Object state, int kind) { }
    public void run() { }
}
