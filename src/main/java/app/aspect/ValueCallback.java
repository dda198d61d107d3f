/*
 * A one-argument callback whose kind decides what happens to the value and to the captured target.
 * Kind 0 applies a crop rectangle and shows its size, 1 resumes a continuation, 2 puts a clip into
 * slot 2 of a volume dialog's list, 3 stores a boolean in a toggle, 4 picks the preset aspect
 * ratio that matches the sequence clips, and any other kind runs a cut callback. Every path
 * returns Unit.
 */
package app.aspect;

import android.graphics.RectF;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.callback.CutCallbackAdapter;
import app.picker.ClipInfo;
import app.merger.ui.SequenceEntity;
import app.volume.VolumeDialog;

import com.selletra.video.crop.CropActivity;
import com.selletra.video.merger.Sequence2Activity;

import kotlin.coroutines.Continuation;

import kotlin.Pair;
import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import toggle.ToggleState;

public final class ValueCallback implements Function1 {

    /**
     * Not final, because the no-argument constructor leaves it null; kind 3 checks for that case.
     */
    public Object target;
    public final int kind;

    public ValueCallback(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                RectF rectF = (RectF) obj;
                Object[] args = new Object[2];
                CropActivity cropActivity = (CropActivity) target;
                // Applied before getCropRect() is read, so the size label shows the new rectangle.
                cropActivity.applyCropRect(rectF);
                TextView sizeText = cropActivity.getBinding().sizeText;
                Locale locale = Locale.getDefault();
                args[0] = cropActivity.getCropRect().width();
                args[1] = cropActivity.getCropRect().height();
                sizeText.setText(String.format(locale, "%d * %d", Arrays.copyOf(args, 2)));
                break;
            }
            case 1: {
                ((Continuation) this.target).resumeWith(Unit.INSTANCE);
                break;
            }
            case 2: {
                ClipInfo clipInfo = (ClipInfo) obj;
                VolumeDialog volumeDialog = (VolumeDialog) target;
                List clips = volumeDialog.clips;
                // Slot 2 is replaced if it exists. Otherwise the clip is appended and reported as
                // inserted at position 2, so this path expects the list to hold exactly two clips
                // beforehand.
                if (clips.size() > 2) {
                    clips.set(2, clipInfo);
                    RecyclerView.Adapter adapter = volumeDialog.getRecyclerView().getAdapter();
                    // Without an adapter the notification is skipped, but the list has still been
                    // changed.
                    if (adapter != null) {
                        adapter.notifyItemChanged(2);
                        break;
                    }
                } else {
                    clips.add(clipInfo);
                    RecyclerView.Adapter adapter2 = volumeDialog.getRecyclerView().getAdapter();
                    if (adapter2 != null) {
                        adapter2.notifyItemInserted(2);
                        break;
                    }
                }
                break;
            }
            case 3: {
                boolean booleanValue = (Boolean) obj;
                ToggleState holder = (ToggleState) target;
                // With the no-argument constructor there is no toggle, and the value is dropped.
                if (holder != null) {
                    holder.enabled = booleanValue;
                    break;
                } else {
                    break;
                }
            }
            case 4: {
                ArrayList list = Sequence2Activity.SEQUENCES;
                Sequence2Activity activity = (Sequence2Activity) target;
                AspectRatioSelectionListener value = (AspectRatioSelectionListener) activity.dialogHolder.getValue();
                ArrayList list2 = Sequence2Activity.SEQUENCES;
                AspectRatio aspectRatio;
                // An empty sequence list falls back to the first preset ratio.
                if (!list2.isEmpty()) {
                    Pair first = ((SequenceEntity) list2.get(0)).mediaEntity.size();
                    float firstRatio = (float) ((Number) first.getFirst()).intValue() / ((Number) first.getSecond()).intValue();
                    // All clips must share the first clip's aspect ratio
                    boolean sameRatio = true;
                    for (Object next : list2) {
                        Pair size = ((SequenceEntity) next).mediaEntity.size();
                        float clipRatio = (float) ((Number) size.getFirst()).intValue() / ((Number) size.getSecond()).intValue();
                        // Ratios within 0.0001 of each other count as equal. For example,
                        // 1920x1080 and 1280x720 both give 1.7778 and match, while 1080x1920 gives
                        // 0.5625 and ends the scan.
                        if (!(Math.abs(clipRatio - firstRatio) < 1.0E-4f)) {
                            sameRatio = false;
                            break;
                        }
                    }
                    if (sameRatio) {
                        Pair size2 = ((SequenceEntity) Sequence2Activity.SEQUENCES.get(0)).mediaEntity.size();
                        float targetRatio = (float) ((Number) size2.getFirst()).intValue() / ((Number) size2.getSecond()).intValue();
                        int size3 = AspectRatio.ratios.size();
                        int i4 = 0;
                        Pair pair;
                        while (true) {
                            // When no preset matches the shared ratio, index 0 and the first
                            // preset are used.
                            if (i4 >= size3) {
                                pair = new Pair(0, AspectRatio.ratios.get(0));
                                break;
                            }
                            ArrayList ratios = AspectRatio.ratios;
                            if (Math.abs(targetRatio - ((AspectRatio) ratios.get(i4)).getRatio()) < 1.0E-4f) {
                                pair = new Pair(i4, ratios.get(i4));
                                break;
                            }
                            i4++;
                        }
                        // The preset's position is stored in currentIndex before the listener
                        // receives the preset. This path then breaks out and skips the call at the
                        // end.
                        activity.currentIndex = ((Number) pair.getFirst()).intValue();
                        value.onAspectRatioSelected((AspectRatio) pair.getSecond());
                        break;
                    } else {
                        // Mixed ratios also fall back to the first preset, and currentIndex is
                        // left unchanged.
                        aspectRatio = (AspectRatio) AspectRatio.ratios.get(0);
                    }
                } else {
                    aspectRatio = (AspectRatio) AspectRatio.ratios.get(0);
                }
                value.onAspectRatioSelected(aspectRatio);
                break;
            }
            default: {
                ((CutCallbackAdapter) target).invoke();
                break;
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Builds kind 3 with no target, so invoke() stores nothing.
     */
    public ValueCallback() {
        this.kind = 3;
    }
}
