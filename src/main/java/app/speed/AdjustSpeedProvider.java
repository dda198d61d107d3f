/*
 * Returns one value for the speed-adjust activity, chosen by the id given at construction. The id
 * can select the inflated view binding, the curve panel's spec, the media player, the summed clip
 * duration, the wired-up normal-speed panel, the wired-up timeline controller, a new speed dialog,
 * or a segment list covering the whole duration. Any other id gives the normal panel's current
 * speed. Case 0 creates the binding. Most other cases read the binding, player and lazily held
 * panels through the activity, so they rely on those being available already.
 */
package app.speed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selletra.video.editor.R;
import com.selletra.video.speed.AdjustSpeedActivity;
import com.selletra.video.speed.SpeedCurveLayout;
import com.selletra.video.speed.SpeedNormalConstraintLayout;
import com.selletra.video.widget.AdContainer;
import com.selletra.video.widget.BackToolbar;
import com.selletra.video.widget.IndicatorRadioGroup;
import com.selletra.video.widget.IndicatorSeekBar;
import com.google.protobuf.f3_2;
import com.mimevan.video.timeline.widget.SimpleMediaPlayer;
import com.mimevan.video.timeline.widget.VideoTimelineConstraintLayout;

import java.util.ArrayList;
import java.util.List;

import actions.ActivityAction;
import app.permissions.ViewUtils;
import app.timeline.ui.TimelineController;
import app.media.bridge.ViewHolder;
import app.compat.ResourceUtils;
import model.Segment;
import app.clip.TimelineClip;
import collections.ListConverter;
import ui.binding.AdjustSpeedBinding;
import kotlin.jvm.functions.Function0;
import views.ViewFinder;

public final class AdjustSpeedProvider implements Function0 {
    /**
     * Selects the branch of invoke. Ids 0 to 7 have their own case, and every other value takes
     * the default.
     */
    public final int id;
    public final AdjustSpeedActivity activity;

    public AdjustSpeedProvider(AdjustSpeedActivity adjustSpeedActivity, int id) {
        this.id = id;
        this.activity = adjustSpeedActivity;
    }

    @Override
    public final Object invoke() {
        // adContainer always holds the id of the view being looked up, so the failure message
        // names the first view that was not found. index is the shared loop counter for cases 3
        // and 7.
        int adContainer = 0;
        int index = 0;
        switch (this.id) {
            case 0:
                // Inflated with no parent and attachToRoot false, so the root comes back detached.
                // The binding casts it to ConstraintLayout, so the layout's root must be one.
                View inflateRoot = this.activity.getLayoutInflater().inflate(R.layout.activity_adjust_speed, (ViewGroup) null, false);
                adContainer = R.id.ad_container;
                // The lookups are nested, so any null result skips the remaining ones and falls
                // through to the failure message below.
                AdContainer adContainer2 = (AdContainer) ViewFinder.findChildViewById(R.id.ad_container, inflateRoot);
                if (adContainer2 != null) {
                    adContainer = R.id.curve_container;
                    SpeedCurveLayout speedCurveLayout = (SpeedCurveLayout) ViewFinder.findChildViewById(R.id.curve_container, inflateRoot);
                    if (speedCurveLayout != null) {
                        adContainer = R.id.curve_speed;
                        RadioButton radioButton = (RadioButton) ViewFinder.findChildViewById(R.id.curve_speed, inflateRoot);
                        if (radioButton != null) {
                            adContainer = R.id.media_player;
                            SimpleMediaPlayer simpleMediaPlayer = (SimpleMediaPlayer) ViewFinder.findChildViewById(R.id.media_player, inflateRoot);
                            if (simpleMediaPlayer != null) {
                                adContainer = R.id.multi_speed;
                                RadioButton radioButton2 = (RadioButton) ViewFinder.findChildViewById(R.id.multi_speed, inflateRoot);
                                if (radioButton2 != null) {
                                    adContainer = R.id.normal;
                                    RadioButton radioButton3 = (RadioButton) ViewFinder.findChildViewById(R.id.normal, inflateRoot);
                                    if (radioButton3 != null) {
                                        adContainer = R.id.normal_container;
                                        SpeedNormalConstraintLayout speedNormalConstraintLayout = (SpeedNormalConstraintLayout) ViewFinder.findChildViewById(R.id.normal_container, inflateRoot);
                                        if (speedNormalConstraintLayout != null) {
                                            adContainer = R.id.radio_group;
                                            IndicatorRadioGroup indicatorRadioGroup = (IndicatorRadioGroup) ViewFinder.findChildViewById(R.id.radio_group, inflateRoot);
                                            if (indicatorRadioGroup != null) {
                                                adContainer = R.id.save;
                                                TextView textView = (TextView) ViewFinder.findChildViewById(R.id.save, inflateRoot);
                                                if (textView != null) {
                                                    adContainer = R.id.status_bar;
                                                    View statusBar = ViewFinder.findChildViewById(R.id.status_bar, inflateRoot);
                                                    if (statusBar != null) {
                                                        adContainer = R.id.timelineView;
                                                        VideoTimelineConstraintLayout videoTimelineConstraintLayout = (VideoTimelineConstraintLayout) ViewFinder.findChildViewById(R.id.timelineView, inflateRoot);
                                                        if (videoTimelineConstraintLayout != null) {
                                                            adContainer = R.id.toolbar;
                                                            BackToolbar backToolbar = (BackToolbar) ViewFinder.findChildViewById(R.id.toolbar, inflateRoot);
                                                            if (backToolbar != null) {
                                                                adContainer = R.id.video_info;
                                                                TextView textView2 = (TextView) ViewFinder.findChildViewById(R.id.video_info, inflateRoot);
                                                                if (textView2 != null) {
                                                                    // Built only after every lookup above has returned a
                                                                    // non-null view.
                                                                    return new AdjustSpeedBinding((ConstraintLayout) inflateRoot, adContainer2, speedCurveLayout, simpleMediaPlayer, speedNormalConstraintLayout, indicatorRadioGroup, textView, statusBar, videoTimelineConstraintLayout, textView2);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // getResourceName turns the stored id into its resource name for the message. For
                // example, a missing save view is reported by the name of R.id.save.
                f3_2.j("Missing required view with ID: ".concat(inflateRoot.getResources().getResourceName(adContainer)));
                return null;
            case 1:
                // Returns the spec held by the curve panel, without normalizing it.
                return this.activity.speedCurveLayout().getSpec();
            case 2:
                return this.activity.binding().mediaPlayer;
            case 3:
                // Sums getDuration over the activity's clips. An empty list gives 0, and the total
                // is returned boxed as a Long.
                ArrayList list = this.activity.clips;
                int size = list.size();
                long total = 0L;
                while (index < size) {
                    Object clip = list.get(index);
                    index++;
                    total += ((TimelineClip) clip).getDuration();
                }
                return total;
            case 4:
                SpeedNormalConstraintLayout speedNormalConstraintLayout2 = this.activity.binding().normalContainer;
                SimpleMediaPlayer simpleMediaPlayerPlayer = this.activity.player();
                long jDuration = this.activity.duration();
                // getClass on a null player throws NullPointerException here, before any view is
                // changed.
                simpleMediaPlayerPlayer.getClass();
                ViewHolder viewHolder = speedNormalConstraintLayout2.binding;
                String durationText = com.bumptech.glide.c_2.d0(jDuration);
                ((TextView) viewHolder.minText).setText("x0.5");
                ((TextView) viewHolder.maxText).setText("x10.0");
                IndicatorSeekBar indicatorSeekBar = (IndicatorSeekBar) viewHolder.seekBar;
                // The seek bar runs from 0 to 95 in steps of 0.1x. Speed is progress / 10 + 0.5,
                // so 0 maps to x0.5 and 95 maps to x10.0, matching the labels above.
                float scale = 10;
                indicatorSeekBar.setMax((int) (9.5F * scale));
                String speedLabel = ResourceUtils.formatStringRes(R.string.video_speed);
                SpeedSeekListener speedSeekListener = new SpeedSeekListener(speedNormalConstraintLayout2, simpleMediaPlayerPlayer, speedLabel, viewHolder, jDuration, durationText);
                indicatorSeekBar.setOnSeekBarChangeListener(speedSeekListener);
                ProgressTextUpdater progressTextUpdater = new ProgressTextUpdater(jDuration, durationText, viewHolder);
                // Registers a progress listener on the player, so the panel's text follows
                // playback as well as the seek bar.
                simpleMediaPlayerPlayer.getProgressListeners().add(progressTextUpdater);
                // Converts the panel's current speed back to a seek position. For example, a speed
                // of 2.0 gives round((2.0 - 0.5) * 10) = 15.
                indicatorSeekBar.setProgress(Math.round((speedNormalConstraintLayout2.getCurrentSpeedValue() - 0.5F) * scale));
                // setProgress reports nothing when the value does not change. The listener is
                // therefore called directly so the starting speed is applied and shown either way.
                speedSeekListener.onProgressChanged(indicatorSeekBar, Math.round((speedNormalConstraintLayout2.getCurrentSpeedValue() - 0.5F) * scale), true);
                ViewUtils.setupWindowInsets(indicatorSeekBar);
                ((ImageView) viewHolder.toggle).setOnClickListener(new PlayerClickListener(simpleMediaPlayerPlayer, 0));
                return speedNormalConstraintLayout2;
            case 5:
                TimelineController helper = this.activity.binding().timelineView.getHelper();
                // The cut action is set before the player and clips are attached.
                helper.pendingCut = new ActivityAction(this.activity, 13);
                helper.attachPlayer(this.activity.player());
                helper.bindVideoData(this.activity.clips);
                return helper;
            case 6:
                return new AdjustSpeedScreen(this.activity);
            case 7:
                long jDuration2 = this.activity.duration();
                // Reads the segments shown on the timeline's tag line, together with the
                // activity's duration, which bounds the last fill-in segment.
                List<Segment> sortData = ((TimelineController) this.activity.timelineHelperLazy.getValue()).getTagLineView().getData();
                // Speed given to every fill-in segment created below.
                Float defaultSpeed = 1.0F;
                sortData.getClass();
                ArrayList arrayList = new ArrayList();
                // Sorted by start (the shrunk app's merged comparator t_2 kind 2), so that gaps can
                // be found by comparing each segment only with the next one.
                List sortedSegments = ListConverter.sortedWith(sortData, (java.util.Comparator<Segment>) (a, b) -> Long.compare(a.start, b.start));
                int size2 = sortedSegments.size();
                // Fill the gaps before, between and after the sorted segments with normal-speed segments
                for (index = 0; index < size2; index++) {
                    Segment segment = (Segment) sortedSegments.get(index);
                    // A leading gap is added only when the earliest segment starts after 0.
                    if (index == 0) {
                        long firstStart = segment.start;
                        if (firstStart > 0L) {
                            Segment gapBefore = new Segment(0L, firstStart, "", 0);
                            gapBefore.speed = defaultSpeed;
                            arrayList.add(gapBefore);
                        }
                    }
                    arrayList.add(segment);
                    if (index < sortedSegments.size() - 1) {
                        Segment next = (Segment) sortedSegments.get(index + 1);
                        // Segments that touch (end equal to next start) or overlap get nothing
                        // between them. Only a strict gap is filled.
                        if (segment.end < next.start) {
                            Segment gapBetween = new Segment(segment.end, next.start, "", 0);
                            gapBetween.speed = defaultSpeed;
                            arrayList.add(gapBetween);
                        }
                    }
                }
                // Example: duration 10000 with segments [2000,4000] and [6000,8000] yields
                // [0,2000] at 1.0, [2000,4000], [4000,6000] at 1.0, [6000,8000], [8000,10000] at
                // 1.0.
                Segment last = (Segment) ListConverter.lastOrNull(sortedSegments);
                if (last != null && last.end < jDuration2) {
                    Segment gapAfter = new Segment(last.end, jDuration2, "", 0);
                    gapAfter.speed = defaultSpeed;
                    arrayList.add(gapAfter);
                } else if (last == null) {
                    Segment whole = new Segment(0L, jDuration2, "", 0);
                    whole.speed = defaultSpeed;
                    arrayList.add(whole);
                }
                return arrayList;
            default:
                // Returns the normal panel's current speed as a boxed Float.
                return ((SpeedNormalConstraintLayout) this.activity.speedNormalViewLazy.getValue()).getCurrentSpeedValue();
        }
    }
}
