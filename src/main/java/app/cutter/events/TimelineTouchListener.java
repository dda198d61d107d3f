/*
 * One touch listener serving either a CutterView (kind 0) or a SplitView (any other kind). On down
 * it stops the parent from intercepting, so the timeline keeps the gesture. On up or cancel it
 * clears that view's gesture state, redraws it and lets the parent intercept again. Every event,
 * those included, is then passed to the GestureDetector, whose result is returned.
 */
package app.cutter.events;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.selletra.video.cutter.CutterView;
import com.selletra.video.cutter.SplitView;
import com.selletra.video.cutter.SplitGestureListener;

import app.analytics.FirebaseHelper;
import app.video.gesture.ViewGestureListener;

public final class TimelineTouchListener implements View.OnTouchListener {

    public final int kind;
    public final View view;
    public final GestureDetector.SimpleOnGestureListener listener;
    public final GestureDetector detector;

    public TimelineTouchListener(View view, GestureDetector.SimpleOnGestureListener listener, GestureDetector detector, int kind) {
        this.kind = kind;
        this.view = view;
        this.listener = listener;
        this.detector = detector;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (kind) {
            case 0: {
                View cutter = (CutterView) view;
                ViewGestureListener gestureListener = (ViewGestureListener) listener;
                // Only down, up and cancel get handling here; moves and other actions go straight
                // to the detector.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN -> {
                        cutter.getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    case MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        CutterView target = (CutterView) gestureListener.getTarget();
                        // A finished endpoint drag is logged and the endpoint cleared; otherwise a
                        // finished play-head drag is ended and the tip for the current range
                        // shown.
                        if (target.getCurrentEndpoint() != null) {
                            if (target.getCurrentEndpoint() != null) {
                                FirebaseHelper.logEvent("Drag EndPoint");
                            }
                            target.setCurrentEndpoint(null);
                        } else {
                            if (target.getDragging()) {
                                CutterView.updateDragging(target, false);
                                RangeSelector range = target.getRange();
                                if (range != null) {
                                    target.showEndpointTip(range);
                                }
                            }
                        }
                        target.invalidate();
                        // Released only after the state is cleared, so parent scrolling resumes
                        // once the gesture is over.
                        cutter.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                return detector.onTouchEvent(event);
            }
            default: {
                View split = (SplitView) view;
                SplitGestureListener splitListener = (SplitGestureListener) listener;
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN -> {
                        split.getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    case MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        // Ends the split gesture: the view's touched state and the listener's b
                        // are both reset to false before the redraw.
                        SplitView target = splitListener.c;
                        target.setTouchedScreen(false);
                        splitListener.b = false;
                        target.invalidate();
                        split.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                return detector.onTouchEvent(event);
            }
        }
    }
}
