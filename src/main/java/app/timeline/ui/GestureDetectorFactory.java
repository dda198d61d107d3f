/*
 * Supplies a gesture detector for a timeline layout: kind 0 yields a GestureDetector wired to the
 * layout's gestureListener, and any other kind yields a ScaleGestureDetector wired to its
 * scaleListener. Each call to invoke builds a new detector.
 */
package app.timeline.ui;

import android.content.Context;
import android.view.GestureDetector;
import android.view.ScaleGestureDetector;

import com.mimevan.video.timeline.widget.VideoTimelineConstraintLayout;

import kotlin.jvm.functions.Function0;

public final class GestureDetectorFactory implements Function0 {

    public final int kind;

    public final Context context;

    public final VideoTimelineConstraintLayout layout;

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return new GestureDetector(context, layout.gestureListener);
            default:
                return new ScaleGestureDetector(context, layout.scaleListener);
        }
    }

    public GestureDetectorFactory(Context context, VideoTimelineConstraintLayout layout, int kind) {
        this.kind = kind;
        this.context = context;
        this.layout = layout;
    }
}
