/*
 * Reacts to radio group changes in three places, chosen by id. Kind 0 switches the speed-adjust
 * activity between its modes: it shows only the matching panel, sets the player's volume and speed
 * for that mode, re-anchors the player and restarts it from 0. Kind 1 recomputes the split
 * screen's total from the chosen quality and refreshes its range and labels. Every other id
 * switches the text panel's page and hands the current sticker to that page.
 */
package app.speed;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.selletra.video.editor.R;
import com.selletra.video.speed.AdjustSpeedActivity;
import com.selletra.video.speed.SpeedCurveLayout;
import com.selletra.video.speed.SpeedNormalConstraintLayout;
import com.selletra.video.split.SplitVideoActivity;
import com.selletra.video.sticker.TextPanelView;
import com.mimevan.video.timeline.widget.SimpleMediaPlayer;

import java.util.Map;

import app.sticker.TextSticker;
import app.sticker.TextStickerListener;
import app.timeline.ui.TimelineController;
import app.volume.MediaUtils;
import androidx.constraintlayout.widget.ConstraintLayout;
import utils.MathUtils;
import app.picker.ClipInfo;

public final class SpeedModeListener implements RadioGroup.OnCheckedChangeListener {
    public final int id;
    /**
     * Its type depends on the kind: the activity for kinds 0 and 1, and a RadioGroup for every
     * other kind.
     */
    public final KeyEvent.Callback target;
    /**
     * A map from radio id to panel for kind 0, the clip info for kind 1, and the text panel for
     * every other kind.
     */
    public final Object context;

    public SpeedModeListener(KeyEvent.Callback callback, Object obj, int id) {
        this.id = id;
        this.target = callback;
        this.context = obj;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        int mode = this.id;
        Object obj = this.context;
        KeyEvent.Callback callback = this.target;
        switch (mode) {
            case 0:
                AdjustSpeedActivity adjustSpeedActivity = (AdjustSpeedActivity) callback;
                Map viewGroups = (Map) obj;
                radioGroup.getClass();
                // The checked id is stored as the activity's mode before anything else changes, so
                // code reading speedMode sees the new mode.
                adjustSpeedActivity.speedMode = checkedId;
                for (Object item : viewGroups.entrySet()) {
                    Map.Entry entry = (Map.Entry) item;
                    ((ViewGroup) entry.getValue()).setVisibility(checkedId == ((Number) entry.getKey()).intValue() ? View.VISIBLE : View.INVISIBLE);
                }
                float volume = 1.0f;
                // Only the normal branch sets a playback speed here. The multi-speed branch only
                // sets the volume, and the curve branch calls updateProgress after setting it.
                if (checkedId == R.id.multi_speed) {
                    SimpleMediaPlayer simpleMediaPlayerPlayer = adjustSpeedActivity.player();
                    if (((TimelineController) adjustSpeedActivity.timelineHelperLazy.getValue()).getLoopIcon().isSelected()) {
                        volume = 0.0f;
                    }
                    simpleMediaPlayerPlayer.setVolume(volume);
                } else if (checkedId == R.id.curve_speed) {
                    SpeedCurveLayout speedCurveLayoutSpeedCurveLayout = adjustSpeedActivity.speedCurveLayout();
                    SimpleMediaPlayer simpleMediaPlayerPlayer2 = adjustSpeedActivity.player();
                    simpleMediaPlayerPlayer2.getClass();
                    // currentSpeed is set to NaN, which no float equals, before updateProgress
                    // recomputes from position 0.
                    speedCurveLayoutSpeedCurveLayout.currentSpeed = Float.NaN;
                    simpleMediaPlayerPlayer2.setVolume(((ImageView) speedCurveLayoutSpeedCurveLayout.binding.muteButton).isSelected() ? 0.0f : volume);
                    speedCurveLayoutSpeedCurveLayout.updateProgress(simpleMediaPlayerPlayer2, 0L);
                } else {
                    adjustSpeedActivity.player().setPlaybackSpeed(((SpeedNormalConstraintLayout) adjustSpeedActivity.speedNormalViewLazy.getValue()).getCurrentSpeedValue());
                    SimpleMediaPlayer simpleMediaPlayerPlayer4 = adjustSpeedActivity.player();
                    if (((ImageView) ((SpeedNormalConstraintLayout) adjustSpeedActivity.speedNormalViewLazy.getValue()).binding.toggle).isSelected()) {
                        volume = 0.0f;
                    }
                    simpleMediaPlayerPlayer4.setVolume(volume);
                }
                // The cast requires the player's layout params to be ConstraintLayout params, so
                // the player must sit directly in a ConstraintLayout.
                ViewGroup.LayoutParams layoutParams = adjustSpeedActivity.player().getLayoutParams();
                // The player sits above the active mode panel: the curve panel (taller) in curve
                // mode, otherwise the timeline's area.
                ((ConstraintLayout.LayoutParams) layoutParams).bottomToTop = (checkedId == R.id.curve_speed ? adjustSpeedActivity.binding().curveContainer : adjustSpeedActivity.binding().timelineView).getId();
                adjustSpeedActivity.player().requestLayout();
                // Every mode switch restarts playback from the beginning.
                adjustSpeedActivity.player().seekTo(0L, false);
                return;
            case 1:
                SplitVideoActivity splitVideoActivity = (SplitVideoActivity) callback;
                ClipInfo videoInfo = (ClipInfo) obj;
                radioGroup.getClass();
                // The bitrate depends on the quality of the button checked in the count group, not
                // on the id passed to this callback.
                int videoBitrate = MediaUtils.computeBitrate(SplitVideoActivity.qualityOf(splitVideoActivity.getCountGroup().getCheckedRadioButtonId()), videoInfo);
                // Example: a 60000 ms clip with video and audio bitrates summing to 4,128,000
                // gives 60 * 4,128,000 / 8 = 30,960,000. With a microsPerSecond of 1,000,000, that
                // rounds to 31.
                splitVideoActivity.totalSeconds = MathUtils.roundToInt(videoInfo.durationMs() / 1000.0F * (videoBitrate + videoInfo.audioBitrate) / 8 / splitVideoActivity.microsPerSecond);
                // The range is updated after totalSeconds is set, and the labels after the range.
                splitVideoActivity.updateSeekBarRange();
                splitVideoActivity.updateLabels();
                return;
            default:
                RadioGroup radioGroup2 = (RadioGroup) callback;
                TextPanelView textPanelView = (TextPanelView) obj;
                int i10 = 0;
                radioGroup.getClass();
                // The page index is the checked button's position among the group's children, so
                // pages must be in the same order as the buttons.
                int iIndexOfChild = radioGroup2.indexOfChild(radioGroup2.findViewById(checkedId));
                textPanelView.selectPage(iIndexOfChild);
                TextSticker textSticker = textPanelView.getTextSticker();
                if (textSticker != null) {
                    View page = textPanelView.pages.get(iIndexOfChild);
                    TextStickerListener textStickerListener;
                    // Pages that do not implement TextStickerListener are selected but not told
                    // about the sticker.
                    if (page instanceof TextStickerListener) {
                        textStickerListener = (TextStickerListener) page;
                    } else {
                        textStickerListener = null;
                    }
                    if (textStickerListener != null) {
                        textStickerListener.onTextStickerChanged(textSticker);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
