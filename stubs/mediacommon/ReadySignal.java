// [gen-sdk] Stand-in for media3's ConditionVariable (renamed mediacommon.ReadySignal).
// Only the members the app calls; none of them loads, shows or sends anything.
package mediacommon;

public class ReadySignal {
    public boolean opened;
    public synchronized void open() { opened = true; notifyAll(); }
}
