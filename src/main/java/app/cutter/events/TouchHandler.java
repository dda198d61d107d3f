/*
 * Touch listener with two modes. Mode 0 drives a CutterEndpointView. On press it stops the parent
 * from intercepting, on release or cancel it calls resetEndpoint and lets the parent intercept
 * again, and every event goes on to the gesture detector. The other mode drives a hold-to-repeat
 * view. Press marks the view pressed and runs the repeater once; release or cancel clears the
 * pressed state and removes the repeater's pending posts from that view.
 */
package app.cutter.events;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.lifecycle.c1_2;

import com.selletra.video.cutter.CutterEndpointView;

public final class TouchHandler implements View.OnTouchListener {
    public final int mode;
    public final Object target;
    public final Object partner;

    public TouchHandler(int mode, Object target, Object partner) {
        this.mode = mode;
        this.target = target;
        this.partner = partner;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent ev) {
        switch (mode) {
            case 0:
                {
                    CutterEndpointView endpointView = (CutterEndpointView) target;
                    GestureDetector gestureDetector = (GestureDetector) partner;
                    int action = ev.getAction();
                    if (action != MotionEvent.ACTION_DOWN) {
                        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                            endpointView.resetEndpoint();
                            endpointView.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    } else {
                        // Stops a scrolling parent from taking over the gesture while the endpoint
                        // is being dragged.
                        endpointView.getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    // Returns the detector's verdict, so events the detector does not consume stay
                    // unhandled by this listener.
                    return gestureDetector.onTouchEvent(ev);
                }
            default:
                {
                    c1_2 repeater = (c1_2) target;
                    View pressedView = (View) partner;
                    int action = ev.getAction();
                    if (action != MotionEvent.ACTION_DOWN) {
                        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                            repeater.b = true;
                            pressedView.setPressed(false);
                            // Removes any post of the repeater still queued on this view.
                            pressedView.removeCallbacks(repeater);
                        }
                    } else {
                        repeater.b = false;
                        pressedView.setPressed(true);
                        // The first run happens right away on press, not after a delay.
                        repeater.run();
                    }
                    // Always consumes the event, so the view's own onTouchEvent and click handling
                    // never see it.
                    return true;
                }
        }
    }
}
