/*
 * Forwards each click to the wrapped one-argument function, passing the clicked view. The index
 * only picks a branch that reads the activity's launch counter, so every index ends in the same
 * forwarding call.
 */
package app.result;

import android.view.View;

import app.callback.CallbackDispatcher;

import com.selletra.video.result.MediaResultActivity;

import java.util.concurrent.atomic.AtomicInteger;

public final class ClickForwarder implements View.OnClickListener {
    /**
     * Receives the clicked view as its single argument. Its return value is ignored.
     */
    public final kotlin.jvm.functions.Function1 listener;
    public final int index;

    public ClickForwarder(CallbackDispatcher listener, int index) {
        this.index = index;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        if (index == 0) {
            AtomicInteger counter = MediaResultActivity.launchCounter;
        } else if (index == 1) {
            AtomicInteger counter = MediaResultActivity.launchCounter;
        } else {
        }
        listener.invoke(view);
    }
}
