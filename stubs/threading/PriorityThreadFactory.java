// [gen-sdk] Stand-in for a thread factory with priority and policy (renamed threading.PriorityThreadFactory).
// Only the members the app calls; none of them loads, shows or sends anything.
package threading;

public class PriorityThreadFactory {
    public int priority;
    public android.os.StrictMode.ThreadPolicy threadPolicy;
}
