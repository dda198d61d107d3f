/*
 * When clicked, this listener pauses the player and replaces the curve in the layout's curve view
 * with a flat speed-1.0 curve across the whole clip. It then clears the selected position,
 * refreshes the layout and seeks the player back to 0.
 */
package app.speed;

import android.view.View;

import com.selletra.video.speed.SpeedCurveLayout;
import com.selletra.video.speed.SpeedCurveView;
import com.mimevan.video.timeline.widget.SimpleMediaPlayer;

import java.util.ArrayList;

public final class CurveResetClickListener implements View.OnClickListener {
    public final SimpleMediaPlayer player;
    public final SpeedCurveLayout layout;
    public final long duration;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SimpleMediaPlayer player = this.player;
        player.pause();
        SpeedCurveLayout layout = this.layout;
        SpeedCurveView curveView = (SpeedCurveView) layout.binding.curveView;
        // The curve's time range is duration scaled by 1000, so a duration of 3 gives total =
        // 3000.
        long total = this.duration * 1000L;
        // Flat curve of up to five evenly spaced points at normal speed
        int count = (int) Math.min(5L, 1L + total);
        // count is min(5, 1 + total), which is 1 when total is 0; this guard keeps at least one
        // point if total is negative.
        if (count < 1) {
            count = 1;
        }
        ArrayList<SpeedPoint> points = new ArrayList<>(count);
        for (int index = 0; index < count; index++) {
            // Multiplying before dividing spreads the points evenly: total 3000 with count 5 gives
            // times 0, 750, 1500, 2250 and 3000. The count == 1 branch avoids dividing by zero.
            long time = count != 1 ? index * total / (count - 1) : 0L;
            points.add(new SpeedPoint(time, 1.0F));
        }
        curveView.setCurve(total, new SpeedCurve(points));
        // The selection is cleared before refresh() so the refreshed layout reads the reset value.
        layout.selectedPosition = Float.NaN;
        layout.refresh();
        player.seekTo(0L, false);
    }

    public CurveResetClickListener(SimpleMediaPlayer simpleMediaPlayer, SpeedCurveLayout speedCurveLayout, long j) {
        this.player = simpleMediaPlayer;
        this.layout = speedCurveLayout;
        this.duration = j;
    }
}
