// [gen-sdk] Stand-in for media3's ExoPlayerImplInternal (renamed player.PlaybackThread): its message handler.
// Only the members the app calls; none of them loads, shows or sends anything.
package player;

public class PlaybackThread {
    public player.PlaybackThread.MessageHandler handler = new MessageHandler();
    public void checkState() { }
    /** The playback thread's handler: obtainMessage(obj, what, arg1, arg2). */
    public static class MessageHandler {
        private final android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());

        public android.os.Message obtainMessage(Object obj, int what, int arg1, int arg2) {
            return handler.obtainMessage(what, arg1, arg2, obj);
        }
    }
}
