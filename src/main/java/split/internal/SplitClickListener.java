/*
 * Handles clicks on the split-video screen, branching on the kind given at construction. Kind 0
 * stops playback, then either queues a size-based split task on ConvertService or opens a filename
 * dialog. That dialog's confirm action, a SplitSegmentAction, queues the segment cut later. Any
 * other kind starts AdvanceSplitActivity with the current clip. The part count and segment length
 * come from a Pair that must already be stored as the tag of the summary text view.
 */
package split.internal;

import android.content.Intent;
import android.util.Pair;
import android.util.Size;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.selletra.video.convert.ConvertService;
import com.selletra.video.customsplit.AdvanceSplitActivity;
import com.selletra.video.editor.R;
import com.selletra.video.split.SplitVideoActivity;
import com.mimevan.video.timeline.widget.SimpleMediaPlayer;

import app.analytics.FirebaseHelper;
import app.callback.Task2;
import app.permissions.ViewUtils;
import app.picker.ClipInfo;
import app.volume.MediaUtils;

import app.text.PatternMatcher;


import app.image.ImageSizeCalculator;

import utils.MathUtils;

import video.compose.SizeCutTask;
import video.compose.SizeOriginComposer;

public final class SplitClickListener implements View.OnClickListener {
    public final int kind;
    public final SplitVideoActivity activity;

    public SplitClickListener(SplitVideoActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        SplitVideoActivity activity = this.activity;

        switch (kind) {
            case 0: {
                ((SimpleMediaPlayer) activity.playerLazy.getValue()).stopPlayback();
                // Playback is stopped before this check, so it stays stopped even when the click
                // is rejected. A value under 2000 shows the too-short toast and queues nothing;
                // getClass() on the string is only a null check that throws NullPointerException
                // if the lookup gave null.
                if (activity.getFileSize() < 2000L) {
                    String msg = activity.getString(R.string.video_too_short);
                    msg.getClass();
                    ViewUtils.showToast(0, msg);
                    return;
                }
                Object tag = ((AppCompatTextView) activity.summaryTextLazy.getValue()).getTag();
                // If the tag is missing or is not a Pair, the click does nothing further.
                // Otherwise the first element is read as the part count and the second as the
                // segment length handed to SplitSegmentAction.
                Pair pair = tag instanceof Pair ? (Pair) tag : null;
                if (pair == null) {
                    return;
                }
                Object countObj = pair.first;
                countObj.getClass();
                int count = ((Number) countObj).intValue();

                Object mbObj = pair.second;
                mbObj.getClass();
                long extraMb = ((Number) mbObj).longValue();

                if (activity.isSplitBySize()) {
                    ClipInfo clip = activity.getClip();
                    // The chosen size is scaled to 99% before the multiplication, so a
                    // selectedSizeMb of 10 becomes 9.9 times microsPerSecond; the product is then
                    // rounded to a long target.
                    long targetSize = MathUtils.roundToLong(
                            activity.selectedSizeMb * 0.99f * activity.microsPerSecond);
                    int resolution = SplitVideoActivity.resolutionForId(
                            activity.getCountGroup().getCheckedRadioButtonId());
                    // Resolution 0 selects SizeOriginComposer, and any other value selects
                    // SizeCutTask. Both receive the same title, path, target, size and bitrate.
                    boolean keepOriginal = resolution == 0;
                    Size outputSize = ImageSizeCalculator.computeSize(resolution, clip);
                    // A null size means no output size was computed for this resolution and clip,
                    // so a failure toast is shown and no task is queued.
                    if (outputSize == null) {
                        ViewUtils.showFailureToast();
                        return;
                    }
                    int bitrate = MediaUtils.computeBitrate(resolution, clip);
                    // reads FilenameDialog's static pattern before the name is built
                    PatternMatcher pattern = FilenameDialog.pattern;
                    // The parts are named after the clip's name without its extension.
                    String baseName = clip.name();
                    String outputPath = ImageSizeCalculator.buildOutputPath(clip, baseName, outputSize);

                    int taskId = R.string.split;
                    String taskTitle = activity.getString(taskId);
                    taskTitle.getClass();

                    Task2 task;
                    if (keepOriginal) {
                        task = new SizeOriginComposer(activity, taskTitle, clip, outputPath,
                                targetSize, outputSize, bitrate);
                    } else {
                        task = new SizeCutTask(taskTitle, clip, outputPath,
                                targetSize, outputSize, bitrate);
                    }

                    ConvertService.serviceLock.enqueue(activity, task);
                    FirebaseHelper.logEvent("Perform_Split_Size");
                    return;
                }

                // Count and segment length are copied into the SplitSegmentAction here, so later
                // changes to the tag do not affect this dialog's action.
                ClipInfo currentClip = activity.getClip();
                FilenameDialog dialog = new FilenameDialog(
                        activity, currentClip, count,
                        new SplitSegmentAction(activity, extraMb, count));
                dialog.show();
                EditText input = (EditText) dialog.nameInputLazy.getValue();
                input.setText(dialog.defaultName);

                // When the duration is 0, the size and duration rows are hidden.
                if (dialog.durationMs == 0L) {
                    ((LinearLayout) dialog.sizeRowLazy.getValue()).setVisibility(View.GONE);
                    ((LinearLayout) dialog.durationRowLazy.getValue()).setVisibility(View.GONE);
                }
                FirebaseHelper.logEvent(dialog.tag + " Filename Dialog");
                return;
            }

            // Every kind other than 0 opens the advanced split screen, passing the clip as the
            // key_selected extra.
            default: {
                Intent intent = new Intent();
                intent.setClass(activity, AdvanceSplitActivity.class);
                intent.putExtra("key_selected", activity.getClip());
                activity.startActivity(intent);
                return;
            }
        }
    }
}
