// [gen-sdk] Stand-in for a window-fold helper (renamed fold.FoldHelper): its guide handler.
// Only the members the app calls; none of them loads, shows or sends anything.
package fold;

public class FoldHelper {
    public fold.FoldHelper.Guide guide = new Guide();
    /** A message target: obtain(what, obj) gives a message whose dispatch() delivers it. */
    public static class Guide {
        private final android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());

        public Msg obtain(int what, Object obj) {
            return new Msg(handler.obtainMessage(what, obj));
        }
    }

    public static class Msg {
        public final android.os.Message message;

        Msg(android.os.Message message) {
            this.message = message;
        }

        public void dispatch() {
            message.sendToTarget();
        }
    }
}
