/*
 * Handles three button roles on the cutter screen, chosen by mode. Mode 0 saves a snapshot at the
 * player's current position, and mode 1 opens AdvanceTrimActivity for the clip. Any other value
 * confirms the selection. Confirming either returns a range to the caller, or opens the export
 * dialog with a CutTaskCallback for a trim or cut, or with a SplitTaskCallback for a split.
 * Playback is stopped first on the snapshot and confirm paths.
 */
package app.cutter.events;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.selletra.video.customtrim.AdvanceTrimActivity;
import com.selletra.video.cutter.CutterActivity;
import com.selletra.video.editor.R;
import com.selletra.video.widget.IndicatorRadioGroup;

import app.analytics.FirebaseHelper;
import kotlin.Pair;
import app.permissions.ViewUtils;
import app.picker.ClipInfo;
import app.volume.SaveResultCoroutine;

public final class CutterClickListener implements View.OnClickListener {
    public final int mode;
    public final CutterActivity activity;

    public CutterClickListener(CutterActivity cutterActivity, int i) {
        this.mode = i;
        this.activity = cutterActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                CutterActivity cutterActivity = this.activity;
                cutterActivity.getPlayer().stopPlayback();
                ClipInfo clipInfo = cutterActivity.getClip();
                // The position is read after playback stops, so the saved frame matches where the
                // player halted.
                long currentPositionMs = cutterActivity.getPlayer().getCurrentPositionMs();

                ViewUtils.launchLoadingDefaults(cutterActivity, new SaveResultCoroutine(cutterActivity, clipInfo, currentPositionMs, null));
                FirebaseHelper.logEvent("Snapshot_From_Cutter");
                return;
            case 1:
                Intent intent = new Intent();
                CutterActivity cutterActivity2 = this.activity;
                intent.setClass(cutterActivity2, AdvanceTrimActivity.class);
                // The clip is passed under key_selected; startActivity is used, so no result comes
                // back to this screen.
                intent.putExtra("key_selected", cutterActivity2.getClip());
                cutterActivity2.startActivity(intent);
                return;
            default:
                cutterActivity = this.activity;
                cutterActivity.getPlayer().stopPlayback();
                if (!cutterActivity.getSplitView().isSplitEnabled()) {
                    Pair pair = cutterActivity.getCutterView().getTrimRange();
                    long longValue = ((Number) pair.getFirst()).longValue();
                    long longValue2 = ((Number) pair.getSecond()).longValue();
                    // In isForTime mode the screen only picks a range. A finished range is
                    // returned as key_start and key_end with RESULT_OK. Otherwise the activity
                    // finishes with no result set, and a null range counts as unfinished.
                    if (cutterActivity.isForTime) {
                        RangeSelector colorSource = cutterActivity.getCutterView().getRange();
                        if (colorSource != null ? colorSource.finished : false) {
                            Intent resultIntent = new Intent();
                            resultIntent.putExtra("key_start", longValue);
                            resultIntent.putExtra("key_end", longValue2);
                            cutterActivity.setResult(Activity.RESULT_OK, resultIntent);
                            cutterActivity.finish();
                        } else {
                            cutterActivity.finish();
                        }
                    } else {
                        // Trim mode is on exactly when the mode group's checked button is
                        // R.id.trim, and the same flag goes into CutTaskCallback.
                        boolean z = ((IndicatorRadioGroup) cutterActivity.modeGroup.getValue()).getCheckedRadioButtonId() == R.id.trim;
                        String string;
                        long length;
                        if (z) {
                            length = longValue2 - longValue;
                        } else {
                            ClipInfo clipInfo1 = cutterActivity.getClip();
                            // For a cut, the output length is the clip minus the removed span; for
                            // example, a 10000 clip with a span of 2000..5000 gives 7000.
                            length = (clipInfo1.getDuration() + longValue) - longValue2;
                        }
                        // Export needs start before end and a length of at least 5. A trim of
                        // 1000..1003 has length 3 and shows video_too_short instead.
                        if (longValue < longValue2 && length >= 5L) {
                            new Muxer(cutterActivity, cutterActivity.getClip(), length, new CutTaskCallback(cutterActivity, longValue, longValue2, z), 20).show();
                        } else {
                            string = cutterActivity.getString(R.string.video_too_short);
                            string.getClass();
                            ViewUtils.showToast(0, string);
                        }
                    }
                } else {
                    long timeValue = cutterActivity.getSplitView().getTimeValue();
                    // A split passes 0 as the length and only the split time; SplitTaskCallback
                    // builds both parts after the dialog returns its choices.
                    new Muxer(cutterActivity, cutterActivity.getClip(), 0L, new SplitTaskCallback(cutterActivity, timeValue), 28).show();
                }
                return;
        }
    }
}
