// Stand-in for a library view helper holding a context and a gesture listener; its lazy
// GestureDetector R8 merged into CutCallbackAdapter (kind 26, which no app code creates).
package app.gesture;

import android.content.Context;
import android.view.GestureDetector;

public class GestureListeners {
    public final Context context;
    public final GestureDetector.OnGestureListener listener;

    public GestureListeners(Context context, GestureDetector.OnGestureListener listener) {
        this.context = context;
        this.listener = listener;
    }
}
