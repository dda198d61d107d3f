// Stand-in for Android-PickerView's MessageHandler (com.contrarywind.timer.MessageHandler),
// renamed androidx.appcompat.app.e_2 in the shrunk app: the wheel's UI-thread handler. A message
// of WHAT_INVALIDATE_LOOP_VIEW redraws the wheel.
package androidx.appcompat.app;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

public final class e_2 extends Handler {
    public static final int WHAT_INVALIDATE_LOOP_VIEW = 1000;

    private final View wheelView;

    public e_2(View wheelView) {
        super(Looper.getMainLooper());
        this.wheelView = wheelView;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == WHAT_INVALIDATE_LOOP_VIEW) {
            wheelView.invalidate();
        }
    }
}
