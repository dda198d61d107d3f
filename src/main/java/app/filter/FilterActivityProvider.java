/*
 * Supplies values to the filter screen on demand, with kind choosing what invoke returns. Kind 0
 * finishes the activity. Kind 1 inflates activity_filter and wraps the views it finds in an
 * ActivityFilterBinding. Kinds 2 to 5 and the default each return one view of the binding that the
 * activity already holds.
 */
package app.filter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selletra.video.editor.R;
import com.selletra.video.filter.FilterActivity;
import com.selletra.video.filter.FilterListView;
import com.selletra.video.gpuv.player.GPUPlayerView;
import com.selletra.video.widget.IndicatorRadioGroup;
import com.google.protobuf.f3_2;

import app.core.EmptyResult;
import app.databinding.ActivityFilterBinding;
import kotlin.jvm.functions.Function0;
import views.ViewFinder;

// Lazy values of the filter screen, selected by kind: finishing, inflating the binding and its views.
public final class FilterActivityProvider implements Function0 {
    /**
     * Fixed when the provider is built; each invoke of one provider always takes the same branch.
     */
    public final int kind;
    public final FilterActivity activity;

    public FilterActivityProvider(FilterActivity filterActivity, int i) {
        this.kind = i;
        this.activity = filterActivity;
    }

    public final Object invoke() {
        switch (this.kind) {
            case 0:
                int i1 = FilterActivity.defaultValue;
                // Returns EmptyResult.INSTANCE rather than null, so callers always get a value
                // from this branch.
                this.activity.finish();
                return EmptyResult.INSTANCE;
            case 1:
                int i = FilterActivity.defaultValue;
                // Inflated with no parent and attachToRoot false, so the layout's root is returned
                // and can serve as the binding's root.
                View inflate = this.activity.getLayoutInflater().inflate(R.layout.activity_filter, null, false);
                // Required ids are checked one by one in a fixed order, and each miss sets i to
                // the id that was missing. If effect, filter and filter_list exist but filter_name
                // does not, i becomes R.id.filter_name and the later checks are skipped. When
                // several views are missing, only the first one in this order is reported.
                if (ViewFinder.findChildViewById(R.id.effect, inflate) != null) {
                    if (ViewFinder.findChildViewById(R.id.filter, inflate) != null) {
                        FilterListView filterListView = (FilterListView) ViewFinder.findChildViewById(R.id.filter_list, inflate);
                        if (filterListView != null) {
                            TextView textView = (TextView) ViewFinder.findChildViewById(R.id.filter_name, inflate);
                            if (textView != null) {
                                FrameLayout frameLayout = (FrameLayout) ViewFinder.findChildViewById(R.id.llSave, inflate);
                                if (frameLayout != null) {
                                    TextView textView2 = (TextView) ViewFinder.findChildViewById(R.id.output_size, inflate);
                                    if (textView2 != null) {
                                        SeekBar seekBar = (SeekBar) ViewFinder.findChildViewById(R.id.progress, inflate);
                                        if (seekBar != null) {
                                            IndicatorRadioGroup indicatorRadioGroup = (IndicatorRadioGroup) ViewFinder.findChildViewById(R.id.radio_group, inflate);
                                            if (indicatorRadioGroup != null) {
                                                ImageView imageView = (ImageView) ViewFinder.findChildViewById(R.id.save, inflate);
                                                if (imageView != null) {
                                                    CheckBox checkBox = (CheckBox) ViewFinder.findChildViewById(R.id.switcher, inflate);
                                                    if (checkBox != null) {
                                                        // effect, filter and toolbar only have to be
                                                        // present; unlike the other views, they are not
                                                        // passed to the binding.
                                                        if (ViewFinder.findChildViewById(R.id.toolbar, inflate) != null) {
                                                            ImageView imageView2 = (ImageView) ViewFinder.findChildViewById(R.id.trim, inflate);
                                                            if (imageView2 != null) {
                                                                FrameLayout frameLayout2 = (FrameLayout) ViewFinder.findChildViewById(R.id.video_container, inflate);
                                                                if (frameLayout2 != null) {
                                                                    FrameLayout frameLayout3 = (FrameLayout) ViewFinder.findChildViewById(R.id.video_layout, inflate);
                                                                    if (frameLayout3 != null) {
                                                                        GPUPlayerView gPUPlayerView = (GPUPlayerView) ViewFinder.findChildViewById(R.id.video_view, inflate);
                                                                        if (gPUPlayerView != null) {
                                                                            // The root is cast to ConstraintLayout, so the
                                                                            // layout's top element has to be one or the cast
                                                                            // throws.
                                                                            return new ActivityFilterBinding((ConstraintLayout) inflate, filterListView, textView, frameLayout, textView2, seekBar, indicatorRadioGroup, imageView, checkBox, imageView2, frameLayout2, frameLayout3, gPUPlayerView);
                                                                        }
                                                                        i = R.id.video_view;
                                                                    } else {
                                                                        i = R.id.video_layout;
                                                                    }
                                                                } else {
                                                                    i = R.id.video_container;
                                                                }
                                                            } else {
                                                                i = R.id.trim;
                                                            }
                                                        } else {
                                                            i = R.id.toolbar;
                                                        }
                                                    } else {
                                                        i = R.id.switcher;
                                                    }
                                                } else {
                                                    i = R.id.save;
                                                }
                                            } else {
                                                i = R.id.radio_group;
                                            }
                                        } else {
                                            i = R.id.progress;
                                        }
                                    } else {
                                        i = R.id.output_size;
                                    }
                                } else {
                                    i = R.id.llSave;
                                }
                            } else {
                                i = R.id.filter_name;
                            }
                        } else {
                            i = R.id.filter_list;
                        }
                    } else {
                        i = R.id.filter;
                    }
                } else {
                    i = R.id.effect;
                }
                // getResourceName gives the full package:id/name form of the missing id, and the
                // text "Missing required view with ID: " followed by that name is passed to
                // f3_2.j. invoke returns null if that call returns.
                f3_2.j("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
                return null;
            case 2:
                int i2 = FilterActivity.defaultValue;
                // Kinds 2 to 5 and the default read from getBinding, so they only work once the
                // activity can supply its binding.
                return this.activity.getBinding().videoView;
            case 3:
                int i3 = FilterActivity.defaultValue;
                return this.activity.getBinding().switcher;
            case 4:
                int i4 = FilterActivity.defaultValue;
                return this.activity.getBinding().outputSize;
            case 5:
                int i5 = FilterActivity.defaultValue;
                return this.activity.getBinding().videoContainer;
            // Any kind outside 0 to 5, including a negative one, returns the filter list.
            default:
                int i6 = FilterActivity.defaultValue;
                return this.activity.getBinding().filterList;
        }
    }
}
