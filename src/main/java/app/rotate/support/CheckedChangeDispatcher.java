/*
 * Routes checked-change events from several screens through one RadioGroup listener. The integer
 * kind chosen at construction picks the branch, and the target is cast to the type that branch
 * expects, so a kind paired with the wrong target throws ClassCastException on the first check.
 * Each branch reads the newly checked id, or state held by the target, and then does one of four
 * things: turns or mirrors a preview, switches cutter modes, shows or hides option panels, or
 * changes a pager page or a blur level. Kinds 0 to 6 each have their own case, and every other
 * value falls through to the background-blur default.
 */
package app.rotate.support;

import android.graphics.Bitmap;
import android.transition.AutoTransition;
import android.transition.TransitionManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.Group;
import app.merger.ui.BackgroundBlur;
import androidx.viewpager.widget.ViewPager;

import com.applovin.impl.sdk.ad.g_2;
import com.selletra.video.background.BackgroundActivity;
import com.selletra.video.background.BackgroundConfigView;
import com.selletra.video.cutter.CutterActivity;
import com.selletra.video.editor.R;
import com.selletra.video.mydocuments.MyDocumentsActivity;
import com.selletra.video.rotate.RotateActivity;
import com.selletra.video.split.SplitAudioActivity;
import com.selletra.video.split.SplitVideoActivity;
import com.selletra.video.widget.IndicatorRadioGroup;
import com.selletra.video.widget.NoSwipeViewPager;
import com.google.android.gms.internal.play_billing.n1_2;

import collections.ListFactory;

import imaging.BlurUtils;

import lang.LazyValue;

import bridge.AudioChannel;

import app.merger.ui.ColorPickerDialog;

import app.image.ImageSizeCalculator;

/**
 * One instance serves exactly one screen, fixed by the kind and target pair it is built with.
 */
public final class CheckedChangeDispatcher implements RadioGroup.OnCheckedChangeListener {
    /**
     * Kinds 0 to 6 pick a named case, and any other value, including negatives, runs the default
     * branch.
     */
    public final int kind;
    /**
     * Must be the object the branch for kind casts to, such as a RotateActivity for kind 0 or a
     * BackgroundConfigView for the default branch.
     */
    public final Object target;

    /**
     * The target comes first and the kind second, the reverse of the field order.
     */
    public CheckedChangeDispatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        int i2 = this.kind;
        Object obj = this.target;
        switch (i2) {
            case 0: {
                // This branch ignores the checked id and reads the activity's own selected
                // rotation. Selection 0 mirrors vertically, 1 turns the preview by +90 degrees, 2
                // turns it by -90 degrees and 3 mirrors horizontally, while any other value leaves
                // the player unchanged.
                RotateActivity rotateActivity = (RotateActivity) obj;
                int selectedRotation = rotateActivity.getSelectedRotation();
                if (selectedRotation != 0) {
                    if (selectedRotation != 1) {
                        if (selectedRotation != 2) {
                            if (selectedRotation == 3) {
                                rotateActivity.getPlayer().mirrorHorizontal();
                            }
                        } else {
                            rotateActivity.getPlayer().rotateView(-90.0f);
                        }
                    } else {
                        rotateActivity.getPlayer().rotateView(90.0f);
                    }
                } else {
                    rotateActivity.getPlayer().mirrorVertical();
                }
                return;
            }
            case 1: {
                CutterActivity cutterActivity = (CutterActivity) obj;
                LazyValue startTimeView = cutterActivity.startTimeView;
                LazyValue endTimeView = cutterActivity.endTimeView;
                ViewParent parent = ((IndicatorRadioGroup) cutterActivity.modeGroup.getValue()).getParent();
                // The transition starts before any visibility change, so the parent of the mode
                // group animates the changes that follow over 100 ms. The parent is cast to
                // ViewGroup and must be one.
                TransitionManager.beginDelayedTransition((ViewGroup) parent, new AutoTransition().setDuration(100L));
                // Trim and cut show the end-time group and hide the start-time group, and they
                // differ only in the flag passed to setTrim. Split reverses the two groups, turns
                // the cutter view off and gives the current media to the segment view. Any other
                // id runs the transition and changes nothing else.
                if (i == R.id.trim) {
                    cutterActivity.getSplitView().setChecked(false);
                    ((Group) endTimeView.getValue()).setVisibility(View.VISIBLE);
                    ((Group) startTimeView.getValue()).setVisibility(View.GONE);
                    cutterActivity.getCutterView().setTrim(true);
                    cutterActivity.getCutterView().setActive(true);
                } else if (i == R.id.cut) {
                    cutterActivity.getSplitView().setChecked(false);
                    ((Group) endTimeView.getValue()).setVisibility(View.VISIBLE);
                    ((Group) startTimeView.getValue()).setVisibility(View.GONE);
                    cutterActivity.getCutterView().setTrim(false);
                    cutterActivity.getCutterView().setActive(true);
                } else if (i == R.id.split) {
                    cutterActivity.getSplitView().setChecked(true);
                    ((Group) endTimeView.getValue()).setVisibility(View.GONE);
                    ((Group) startTimeView.getValue()).setVisibility(View.VISIBLE);
                    cutterActivity.getCutterView().setActive(false);
                    cutterActivity.getSegmentView().setMedia(cutterActivity.getMediaEntity());
                }
                return;
            }
            case 2: {
                SplitAudioActivity splitAudioActivity = (SplitAudioActivity) obj;
                // Every id except keep_audio, including unexpected ones, shows the split options
                // and hides the keep-audio options.
                if (i == R.id.keep_audio) {
                    splitAudioActivity.getBinding().splitOptions.setVisibility(View.GONE);
                    splitAudioActivity.getBinding().keepAudioOptions.setVisibility(View.VISIBLE);
                } else {
                    splitAudioActivity.getBinding().splitOptions.setVisibility(View.VISIBLE);
                    splitAudioActivity.getBinding().keepAudioOptions.setVisibility(View.GONE);
                }
                return;
            }
            case 3: {
                SplitVideoActivity splitVideoActivity = (SplitVideoActivity) obj;
                // The count group is visible only while splitting by size, and then the seek bar
                // range and the labels are refreshed for the new mode.
                splitVideoActivity.getCountGroup().setVisibility(splitVideoActivity.isSplitBySize() ? View.VISIBLE : View.GONE);
                splitVideoActivity.updateSeekBarRange();
                splitVideoActivity.updateLabels();
                return;
            }
            case 4: {
                ColorPickerDialog holder = (ColorPickerDialog) obj;
                Number valueOf;
                // Buttons radio1 to radio4 map to modes 1 to 4. Any other id leaves the value
                // null, so both the stored mode and the preview stay as they were.
                if (i == R.id.radio1) {
                    valueOf = 1;
                } else if (i == R.id.radio2) {
                    valueOf = 2;
                } else if (i == R.id.radio3) {
                    valueOf = 3;
                } else if (i == R.id.radio4) {
                    valueOf = 4;
                } else {
                    valueOf = null;
                }
                if (valueOf != null) {
                    holder.selectedMode = valueOf.intValue();
                    Bitmap bitmap = holder.previewBitmap;
                    // The new mode is stored even when there is no preview bitmap, but the blur is
                    // redone only when a preview exists.
                    if (bitmap != null) {
                        n1_2.z(holder.hostActivity, BackgroundBlur.blurBlock(holder, bitmap));
                    }
                }
                return;
            }
            case 5: {
                MyDocumentsActivity myDocumentsActivity = (MyDocumentsActivity) obj;
                ViewGroup indicatorGroup = (IndicatorRadioGroup) myDocumentsActivity.indicatorGroup.getValue();
                // childIndex walks the children and i7 counts the position of the matching page;
                // the two stay equal. The negative check on i7 catches the counter wrapping past
                // Integer.MAX_VALUE. For example, if the third child has the checked id, page 2 is
                // selected. If no child matches, the page does not change.
                int childIndex = 0;
                int i7 = 0;
                // Select the page whose indicator child has the checked id
                while (childIndex < indicatorGroup.getChildCount()) {
                    int nextChildIndex = childIndex + 1;
                    View view = indicatorGroup.getChildAt(childIndex);
                    // A null child calls g_2.x() and ends the search without changing the page.
                    if (view == null) {
                        g_2.x();
                        break;
                    }
                    int i8 = i7 + 1;
                    if (i7 < 0) {
                        ListFactory.throwIndexOverflow();
                        throw null;
                    }
                    if (view.getId() == i) {
                        ((ViewPager) myDocumentsActivity.viewPager.getValue()).setCurrentItem(i7);
                        break;
                    }
                    childIndex = nextChildIndex;
                    i7 = i8;
                }
                return;
            }
            case 6: {
                // The pager is cast to NoSwipeViewPager. The ids ratio, scale and color open pages
                // 0, 1 and 2, and any other id is ignored.
                ViewPager viewPager = (NoSwipeViewPager) ((AudioChannel) obj).pager;
                if (i == R.id.ratio) {
                    viewPager.setCurrentItem(0);
                } else if (i == R.id.scale) {
                    viewPager.setCurrentItem(1);
                } else if (i == R.id.color) {
                    viewPager.setCurrentItem(2);
                }
                return;
            }
            default: {
                // The activity can be null, and then no id changes anything. Each of radio1 to
                // radio4 stores blur level 1 to 4 and rebuilds the blurred bitmap with radius
                // width × 0.02 × level, truncated to int. For example, width 1000 at level 3 gives
                // 60, and width 40 at level 1 gives 0.8, which truncates to 0. applyFilter runs
                // even when there is no source bitmap.
                BackgroundActivity backgroundActivity = ((BackgroundConfigView) obj).activity;
                if (i == R.id.radio1) {
                    if (backgroundActivity != null) {
                        backgroundActivity.blurRadius = 1;
                        Bitmap bitmap2 = backgroundActivity.sourceBitmap;
                        if (bitmap2 != null) {
                            backgroundActivity.blurredBitmap = BlurUtils.blur(bitmap2, (int) (bitmap2.getWidth() * 0.02f * backgroundActivity.blurRadius));
                        }
                        backgroundActivity.applyFilter();
                    }
                } else if (i == R.id.radio2) {
                    if (backgroundActivity != null) {
                        backgroundActivity.blurRadius = 2;
                        Bitmap bitmap3 = backgroundActivity.sourceBitmap;
                        if (bitmap3 != null) {
                            backgroundActivity.blurredBitmap = BlurUtils.blur(bitmap3, (int) (bitmap3.getWidth() * 0.02f * backgroundActivity.blurRadius));
                        }
                        backgroundActivity.applyFilter();
                    }
                } else if (i == R.id.radio3) {
                    if (backgroundActivity != null) {
                        backgroundActivity.blurRadius = 3;
                        Bitmap bitmap4 = backgroundActivity.sourceBitmap;
                        if (bitmap4 != null) {
                            backgroundActivity.blurredBitmap = BlurUtils.blur(bitmap4, (int) (bitmap4.getWidth() * 0.02f * backgroundActivity.blurRadius));
                        }
                        backgroundActivity.applyFilter();
                    }
                } else if (i == R.id.radio4 && backgroundActivity != null) {
                    backgroundActivity.blurRadius = 4;
                    Bitmap bitmap5 = backgroundActivity.sourceBitmap;
                    if (bitmap5 != null) {
                        backgroundActivity.blurredBitmap = BlurUtils.blur(bitmap5, (int) (bitmap5.getWidth() * 0.02f * backgroundActivity.blurRadius));
                    }
                    backgroundActivity.applyFilter();
                }
                return;
            }
        }
    }
}
