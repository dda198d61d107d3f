// [gen-sdk] Stand-in for media3's HandlerWrapper (renamed mediacommon.LooperHandler).
// Only the members the app calls; none of them loads, shows or sends anything.
package mediacommon;

public class LooperHandler {
    public android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());
    public boolean post(Runnable r) { return handler.post(r); }
}
