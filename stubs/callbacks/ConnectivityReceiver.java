// [gen-sdk] Stand-in for media3's NetworkTypeObserver receiver (renamed callbacks.ConnectivityReceiver).
// Only the members the app calls; none of them loads, shows or sends anything.
package callbacks;

public class ConnectivityReceiver extends android.content.BroadcastReceiver {
    public Object observer;
    public int kind;
    public ConnectivityReceiver(Object observer, int kind) { this.observer = observer; this.kind = kind; }
    public void onReceive(android.content.Context context, android.content.Intent intent) { }
}
