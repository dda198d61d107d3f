// [gen-sdk] Stand-in for media3's wake-lock update task (renamed mediacommon.WakeLockTask); the host has no wake lock.
// Only the members the app calls; none of them loads, shows or sends anything.
package mediacommon;

public class WakeLockTask implements Runnable {
    public WakeLockTask(int kind, devicestate.WakeLockHelper helper, java.util.concurrent.atomic.AtomicBoolean enabled) { }
    public void run() { }
}
