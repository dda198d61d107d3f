/*
 * Produces, per kind fixed at construction, a view of the split-video screen, a text span, or a
 * number derived from the clip for the split controls. Kind 12 inflates activity_split_video and
 * assembles a SplitVideoBinding after checking each expected child id. The view kinds read from
 * the activity's existing binding. The numeric kinds 7 to 11 compute values from getFileSize(),
 * getClip().getDuration() and getTotalDuration(). Each call recomputes its value, so the numbers
 * follow the activity's current clip.
 */
package split.internal;

import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;

import com.selletra.video.editor.R;
import com.selletra.video.split.SplitVideoActivity;
import com.selletra.video.widget.AdContainer;
import com.selletra.video.widget.BackToolbar;
import com.selletra.video.widget.IndicatorRadioGroup;
import com.selletra.video.widget.IndicatorSeekBar;
import com.selletra.video.widget.MultiLineRadioGroup;
import com.google.protobuf.f3_2;
import com.mimevan.video.timeline.widget.SimpleMediaPlayer;

import databinding.SplitVideoBinding;

import views.ViewFinder;

import kotlin.jvm.functions.Function0;

import utils.MathUtils;

/**
 * Implements Function0 returning Object, so each caller casts the result to the type its kind
 * produces: a view, a ForegroundColorSpan, a boxed number or a SplitVideoBinding.
 */
public final class SplitValueProvider implements Function0 {
    /**
     * Selects the value in invoke; any kind above 17, or below 0, falls through to the split seek
     * bar.
     */
    public final int kind;
    public final SplitVideoActivity activity;

    public SplitValueProvider(SplitVideoActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        SplitVideoActivity activity = this.activity;

        switch (kind) {
            // Kinds 0 to 3, 5 and 13 to 18 return a single view from activity.getBinding(). That
            // binding must exist when invoked, since a null binding would throw
            // NullPointerException on the field read.
            case 0: {
                return activity.getBinding().adContainer;
            }

            case 1: {
                return activity.getBinding().splitInfoMax;
            }

            case 2: {
                return activity.getBinding().splitInfoMin;
            }

            case 3: {
                return activity.getBinding().resolutionGroup;
            }

            // Kinds 4 and 6 both build a new ForegroundColorSpan in the accent color on each call,
            // so each caller gets its own span object.
            case 4: {
                return new ForegroundColorSpan(activity.getColor(R.color.colorAccent));
            }

            case 5: {
                return activity.getBinding().advanceSplit;
            }

            case 6: {
                return new ForegroundColorSpan(activity.getColor(R.color.colorAccent));
            }

            // Kind 7 returns the clip's own duration each time, without the threshold logic used
            // by kinds 8 to 11.
            case 7: {
                return activity.getClip().getDuration();
            }

            // Thresholds on getFileSize(): above 3000000 the result is the value divided by
            // 300000, and below 100000 it is divided by 10000. For example 6000000 gives 20 and
            // 50000 gives 5, while anything under 10000 gives 0 through integer division.
            case 8: {
                if (activity.getFileSize() > 3000000L) {
                    return (int) (activity.getFileSize() / 300000L);
                }
                if (activity.getFileSize() < 100000L) {
                    return (int) (activity.getFileSize() / 10000L);
                }
                // 10 covers the whole band from 100000 to 3000000, both ends included, and it
                // matches 3000000 / 300000 at the upper edge.
                return 10;
            }

            // The cap is 10000, raised to 20000 above 1800000 and to 30000 above 3600000; for
            // example 2000000 gives 20000 and 5000000 gives 30000.
            case 9: {
                long maxSize = 10000L;
                if (activity.getFileSize() > 3600000L) {
                    maxSize = 30000L;
                } else if (activity.getFileSize() > 1800000L) {
                    maxSize = 20000L;
                }
                // Math.min keeps short clips within their own length, so any value below 10000,
                // such as 5000, comes back unchanged.
                return Math.min(maxSize, activity.getFileSize());
            }

            // Steps the default interval up with getFileSize() using strict comparisons, checked
            // from the largest bound down so the first match wins. For example 700000 gives 2000,
            // 1000000 gives 3000 and 1500000 gives 5000, while exactly 600000 or less keeps 1000.
            case 10: {
                int defaultInterval = 1000;
                if (activity.getFileSize() > 3600000L) {
                    defaultInterval = 20000;
                } else if (activity.getFileSize() > 1800000L) {
                    defaultInterval = 10000;
                } else if (activity.getFileSize() > 1200000L) {
                    defaultInterval = 5000;
                } else if (activity.getFileSize() > 900000L) {
                    defaultInterval = 3000;
                } else if (activity.getFileSize() > 600000L) {
                    defaultInterval = 2000;
                }
                return defaultInterval;
            }

            // Halves the duration in seconds, adds half a second and rounds, all in float
            // arithmetic; a duration of 9000 gives 9 / 2 + 0.5 = 5.0, so 5000.
            case 11: {
                long median = MathUtils.roundToLong(
                        (activity.getClip().getDuration() / 1000.0f / 2 + 0.5f) * 1000);
                // Math.max lets getTotalDuration() win when it is larger, so a total of 7000 beats
                // a computed 5000.
                return Math.max(median, activity.getTotalDuration());
            }

            case 12: {
                LayoutInflater inflater = activity.getLayoutInflater();
                // Inflating with a null parent and attachToRoot false returns the layout root,
                // which must be a ScrollView because it is cast to one for the binding.
                View view = inflater.inflate(R.layout.activity_split_video, null, false);
                // viewId always holds the id of the latest lookup, so on failure it names the
                // first missing view. For example, if barrier is absent the chain stops there, and
                // the message names R.id.barrier without checking original or any later id.
                int viewId = R.id.ad_container;
                AdContainer container = (AdContainer) ViewFinder.find(viewId, view);
                if (container != null) {
                    viewId = R.id.advanceSplit;
                    TextView advanceSplit = (TextView) ViewFinder.find(viewId, view);
                    if (advanceSplit != null) {
                        viewId = R.id.barrier;
                        // Several views found in this chain, such as barrier, the resolution radio
                        // buttons, the tabs and the toolbar, must exist for the chain to continue,
                        // though SplitVideoBinding is not given them.
                        Barrier barrier = (Barrier) ViewFinder.find(viewId, view);
                        if (barrier != null) {
                            viewId = R.id.original;
                            RadioButton original = (RadioButton) ViewFinder.find(viewId, view);
                            if (original != null) {
                                viewId = R.id.r_1080p;
                                RadioButton r1080p = (RadioButton) ViewFinder.find(viewId, view);
                                if (r1080p != null) {
                                    viewId = R.id.r_240p;
                                    RadioButton r240p = (RadioButton) ViewFinder.find(viewId, view);
                                    if (r240p != null) {
                                        viewId = R.id.r_360p;
                                        RadioButton r360p = (RadioButton) ViewFinder.find(viewId, view);
                                        if (r360p != null) {
                                            viewId = R.id.r_480p;
                                            RadioButton r480p = (RadioButton) ViewFinder.find(viewId, view);
                                            if (r480p != null) {
                                                viewId = R.id.r_720p;
                                                RadioButton r720p = (RadioButton) ViewFinder.find(viewId, view);
                                                if (r720p != null) {
                                                    viewId = R.id.radio_group;
                                                    IndicatorRadioGroup radioGroup = (IndicatorRadioGroup) ViewFinder.find(viewId, view);
                                                    if (radioGroup != null) {
                                                        viewId = R.id.resolution_group;
                                                        MultiLineRadioGroup resolutionGroup = (MultiLineRadioGroup) ViewFinder.find(viewId, view);
                                                        if (resolutionGroup != null) {
                                                            viewId = R.id.save;
                                                            TextView save = (TextView) ViewFinder.find(viewId, view);
                                                            if (save != null) {
                                                                viewId = R.id.split_info_display;
                                                                AppCompatTextView splitInfoDisplay = (AppCompatTextView) ViewFinder.find(viewId, view);
                                                                if (splitInfoDisplay != null) {
                                                                    viewId = R.id.split_info_max;
                                                                    TextView splitInfoMax = (TextView) ViewFinder.find(viewId, view);
                                                                    if (splitInfoMax != null) {
                                                                        viewId = R.id.split_info_min;
                                                                        TextView splitInfoMin = (TextView) ViewFinder.find(viewId, view);
                                                                        if (splitInfoMin != null) {
                                                                            viewId = R.id.split_seek_bar;
                                                                            IndicatorSeekBar splitSeekBar = (IndicatorSeekBar) ViewFinder.find(viewId, view);
                                                                            if (splitSeekBar != null) {
                                                                                viewId = R.id.status_bar;
                                                                                View statusBar = ViewFinder.find(viewId, view);
                                                                                if (statusBar != null) {
                                                                                    viewId = R.id.tab_count;
                                                                                    RadioButton tabCount = (RadioButton) ViewFinder.find(viewId, view);
                                                                                    if (tabCount != null) {
                                                                                        viewId = R.id.tab_duration;
                                                                                        RadioButton tabDuration = (RadioButton) ViewFinder.find(viewId, view);
                                                                                        if (tabDuration != null) {
                                                                                            viewId = R.id.tab_size;
                                                                                            RadioButton tabSize = (RadioButton) ViewFinder.find(viewId, view);
                                                                                            if (tabSize != null) {
                                                                                                viewId = R.id.toolbar;
                                                                                                BackToolbar toolbar = (BackToolbar) ViewFinder.find(viewId, view);
                                                                                                if (toolbar != null) {
                                                                                                    viewId = R.id.video_info;
                                                                                                    TextView videoInfo = (TextView) ViewFinder.find(viewId, view);
                                                                                                    if (videoInfo != null) {
                                                                                                        viewId = R.id.video_player;
                                                                                                        SimpleMediaPlayer player = (SimpleMediaPlayer) ViewFinder.find(viewId, view);
                                                                                                        if (player != null) {
                                                                                                            // Reached only when all twenty-three lookups
                                                                                                            // resolve; each kind-12 call builds a separate view
                                                                                                            // tree and binding.
                                                                                                            return new SplitVideoBinding((ScrollView) view, container,
                                                                                                                    advanceSplit, radioGroup, resolutionGroup, save,
                                                                                                                    splitInfoDisplay, splitInfoMax, splitInfoMin,
                                                                                                                    splitSeekBar, statusBar, videoInfo, player);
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
                // The first missing id reaches here; getResourceName converts it to its resource
                // name for the message.
                f3_2.j("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
                // If control returns from the call above, kind 12 yields null, so callers must
                // handle a null binding.
                return null;
            }

            case 13: {
                return activity.getBinding().statusBar;
            }

            case 14: {
                return activity.getBinding().videoPlayer;
            }

            case 15: {
                return activity.getBinding().save;
            }

            case 16: {
                return activity.getBinding().splitInfoDisplay;
            }

            case 17: {
                return activity.getBinding().radioGroup;
            }

            // The default serves kind 18 and also absorbs any unlisted kind, returning the seek
            // bar.
            default: {
                return activity.getBinding().splitSeekBar;
            }
        }
    }
}
