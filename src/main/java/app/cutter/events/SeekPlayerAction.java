/*
 * Moves the play head to a touch position and seeks the player to the matching time. invoke starts
 * a drag when asked, stores the touch x (mirrored in right-to-left layouts) as play progress, and
 * reads back the resulting coordinate. It turns that coordinate into a timeline offset relative to
 * the range handles and scales it by limitUs into a seek position. It then redraws, and shows the
 * endpoint tip only for calls that are not drags.
 */
package app.cutter.events;

import com.selletra.video.cutter.CutterView;
import com.mimevan.video.timeline.widget.SimpleMediaPlayer;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import app.permissions.ViewUtils;

public final class SeekPlayerAction implements Function0 {

    public final boolean userDragging;
    public final CutterView cutterView;
    public final float touchX;
    public final RangeSelector dragState;

    public SeekPlayerAction(boolean userDragging, CutterView cutterView, float touchX, RangeSelector dragState) {
        this.userDragging = userDragging;
        this.cutterView = cutterView;
        this.touchX = touchX;
        this.dragState = dragState;
    }

    @Override
    public final Object invoke() {
        if (userDragging && !cutterView.getDragging()) CutterView.updateDragging(cutterView, true);

        // In right-to-left layouts x is measured from the right, e.g. width 1000 and touch 200
        // give 800.
        cutterView.setPlayProgress(ViewUtils.isRtl(cutterView)
            ? (cutterView.getWidth() - touchX) : touchX);
        CutterHandle start = (CutterHandle) dragState.startEndpoint;
        CutterView source = (CutterView) dragState.source;
        float playProgressCoordinate = source.getPlayProgressCoordinate();
        float offset;
        // Trim mode measures from the start handle; otherwise a point before the end handle is
        // clamped to the start handle's position, and one past it is shifted back by the end
        // handle's position so the span between handles is skipped.
        if (source.getTrimMode()) {
            offset = playProgressCoordinate - start.position + CutterView.handleSize;
        } else {
            float endPosition = ((CutterHandle) dragState.endEndpoint).position;
            if (playProgressCoordinate < endPosition) {
                offset = Math.min(playProgressCoordinate, start.position);
            } else {
                offset = playProgressCoordinate - endPosition + start.position;
            }
        }
        long limitUs = dragState.limitUs;
        float handleSize = CutterView.handleSize;
        // map the position on the timeline to a playback time
        long position = (long) ((offset - handleSize) / (ViewUtils.screenWidth() - handleSize * 2) * limitUs);
        SimpleMediaPlayer player = cutterView.getPlayer();
        if (player != null) {
            player.seekTo(position, false);
        }
        cutterView.invalidate();
        // During a drag the tip waits until the finger lifts, where the touch listener shows it.
        if (!userDragging) cutterView.showEndpointTip(dragState);

        return Unit.INSTANCE;
    }
}
