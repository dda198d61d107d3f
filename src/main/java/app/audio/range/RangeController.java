/*
 * Maps the two handles of an AudioRangeSelector to a time range of a clip and applies it to the
 * audio player. The constructor spreads the clip's duration across the view's width minus both
 * handle areas, places the end handle at the selected duration and applies that first range at
 * once. applyRange turns handle offsets back into milliseconds, stores them on the clip and
 * reloads the clip only when no handle is active.
 */
package app.audio.range;

import static com.selletra.video.audio.AudioRangeSelector.HANDLE_WIDTH;

import android.graphics.RectF;

import com.selletra.video.audio.AudioRangeSelector;

import app.volume.SimpleAudioPlayer;
import app.ffmpeg.ExecutionLogger;
import lang.LazyValue;
import utils.MathUtils;
import app.picker.ClipInfo;

public final class RangeController {
    public final RangeHandle startHandle;
    public final RangeHandle endHandle;
    /** The same handles under the names the touch code uses. */
    public final RangeHandle start;
    public final RangeHandle end;
    public RangeHandle activeHandle;
    public final float tickWidth;
    public final float rangeWidth;
    public final float msPerPixel;

    public final RectF rangeRect;
    public final AudioRangeSelector selector;
    public final ExecutionLogger context;
    public final float usableWidth;

    public RangeController(AudioRangeSelector view, long duration, long selectedDuration, ExecutionLogger context) {
        this.selector = view;
        this.context = context;
        usableWidth = view.getWidth() - HANDLE_WIDTH * 2;
        // e.g. 60000 ms over 600 usable pixels gives 100 ms per pixel, so tickWidth is 10 pixels
        // per second.
        msPerPixel = duration / (float) usableWidth;
        tickWidth = 1000L / msPerPixel;

        startHandle = new RangeHandle(view, true, 0);
        // Capping at the full duration keeps the end handle within the usable width even when
        // selectedDuration is longer.
        endHandle = new RangeHandle(view, false, (Math.min(duration, selectedDuration) / msPerPixel));

        start = startHandle;
        end = endHandle;
        // Width of the initial selection only; later handle moves do not change it.
        rangeWidth = endHandle.offset - startHandle.offset;

        rangeRect = new RectF();
        applyRange();
    }

    public final void applyRange() {
        long startTime = MathUtils.roundToLong(this.startHandle.offset * this.msPerPixel);
        long endTime = MathUtils.roundToLong(this.endHandle.offset * this.msPerPixel);
        var seekTrack = activeHandle != null;
        // context carries the clip, its holder and the expected duration in first, second and
        // value.
        ClipInfo clip = (ClipInfo) context.first;
        AudioClipHolder holder = (AudioClipHolder) context.second;
        long expectDuration = context.value;
        clip.setRange(startTime, endTime);
        LazyValue controller = holder.lazyController;
        if (controller.isInitialized()) {
            ((SimpleAudioPlayer) controller.getValue()).onDestroy(holder.context);
        }
        // The clip is only reloaded when no handle is being dragged
        if (!seekTrack) {
            holder.loadClip(clip, expectDuration);
        }
        // The main player is moved back to 0 after every range change.
        holder.player.seekTo(0L, true);
    }
}
