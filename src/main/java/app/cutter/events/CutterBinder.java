/*
 * Builds the cutter screen's view binding and hands out single views from it, as a no-argument
 * callback whose behavior is fixed by index. Index 0 inflates the activity_cutter layout without a
 * parent and checks the required child views in a fixed order. It returns an ActivityCutterBinding
 * only when all of them are present. Indexes 1 to 9, and any other value, each return one view
 * from the binding the activity already holds, so they need getBinding() to be usable when
 * invoked.
 */
package app.cutter.events;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;

import com.selletra.video.cutter.CutterActivity;
import com.selletra.video.cutter.CutterEndpointView;
import com.selletra.video.cutter.CutterView;
import com.selletra.video.cutter.SplitAdjustView;
import com.selletra.video.cutter.SplitView;
import com.selletra.video.cutter.ThumbnailsView;
import com.selletra.video.editor.R;
import com.selletra.video.widget.BackToolbar;
import com.selletra.video.widget.IndicatorRadioGroup;
import com.google.protobuf.f3_2;
import com.mimevan.video.timeline.widget.SimpleMediaPlayer;

import views.ViewFinder;
import app.databinding.ActivityCutterBinding;
import kotlin.jvm.functions.Function0;

public final class CutterBinder implements Function0 {
    /**
     * Selects what invoke() returns: 0 builds the binding, 1 to 9 pick a single view, and any
     * other value gives cutterGroup.
     */
    public final int index;
    public final CutterActivity activity;

    public CutterBinder(CutterActivity cutterActivity, int i) {
        this.index = i;
        this.activity = cutterActivity;
    }

    @Override
    public final Object invoke() {
        int index = this.index;
        CutterActivity cutterActivity = this.activity;
        switch (index) {
            // Each lookup first stores its ID in i so a failure message can name it through
            // getResourceName. The first missing view ends the method, so later IDs are never
            // checked and only one missing ID is ever reported.
            case 0:
                String str = CutterActivity.TITLE;
                LayoutInflater layoutInflater = cutterActivity.getLayoutInflater();
                // Inflating with a null parent and attachToRoot false yields a detached root view,
                // which becomes the binding's root.
                View inflate = layoutInflater.inflate(R.layout.activity_cutter, (ViewGroup) null, false);
                int i = R.id.ad_container;
                // ad_container must exist, but it is not passed to the binding.
                if (((LinearLayout) ViewFinder.findChildViewById(R.id.ad_container, inflate)) == null) {
                    // On any missing view, this message goes to f3_2.j and null is returned in
                    // place of a binding; every check below repeats the same pattern.
                    str = "Missing required view with ID: ".concat(inflate.getResources().getResourceName(i));
                    f3_2.j(str);
                    return null;
                } else {
                    i = R.id.advanceCut;
                    // advanceCut is kept and becomes the text view that index 2 returns.
                    TextView textView = (TextView) ViewFinder.findChildViewById(R.id.advanceCut, inflate);
                    if (textView == null) {
                        str = "Missing required view with ID: ".concat(inflate.getResources().getResourceName(i));
                        f3_2.j(str);
                        return null;
                    } else {
                        i = R.id.anchor;
                        // anchor is kept as a plain View in the binding.
                        View view = ViewFinder.findChildViewById(R.id.anchor, inflate);
                        if (view == null) {
                            str = "Missing required view with ID: ".concat(inflate.getResources().getResourceName(i));
                            f3_2.j(str);
                            return null;
                        } else {
                            i = R.id.barrier;
                            // barrier is checked but not kept.
                            if ((Barrier) ViewFinder.findChildViewById(R.id.barrier, inflate) == null) {
                                str = "Missing required view with ID: ".concat(inflate.getResources().getResourceName(i));
                                f3_2.j(str);
                                return null;
                            } else {
                                i = R.id.cut;
                                // The cut radio button is checked but not kept; the chosen mode is
                                // read later through the radio group.
                                if ((RadioButton) ViewFinder.findChildViewById(R.id.cut, inflate) == null) {
                                    str = "Missing required view with ID: ".concat(inflate.getResources().getResourceName(i));
                                    f3_2.j(str);
                                    return null;
                                } else {
                                    i = R.id.cutter;
                                    // The cutter view is kept and is what index 6 returns.
                                    CutterView cutterView = (CutterView) ViewFinder.findChildViewById(R.id.cutter, inflate);
                                    if (cutterView == null) {
                                        str = "Missing required view with ID: ".concat(inflate.getResources().getResourceName(i));
                                        f3_2.j(str);
                                        return null;
                                    } else {
                                        i = R.id.cutter_group;
                                        // cutter_group is kept and is the default result for
                                        // indexes outside 1 to 9.
                                        Group group = (Group) ViewFinder.findChildViewById(R.id.cutter_group, inflate);
                                        if (group == null) {
                                            str = "Missing required view with ID: ".concat(inflate.getResources().getResourceName(i));
                                            f3_2.j(str);
                                            return null;
                                        } else {
                                            i = R.id.end_description;
                                            // end_description is checked but not kept.
                                            if ((TextView) ViewFinder.findChildViewById(R.id.end_description, inflate) == null) {
                                                str = "Missing required view with ID: ".concat(inflate.getResources().getResourceName(i));
                                                f3_2.j(str);
                                                return null;
                                            } else {
                                                i = R.id.endpoint_end;
                                                // Both endpoint views, end here and start next, are
                                                // checked but not kept.
                                                if ((CutterEndpointView) ViewFinder.findChildViewById(R.id.endpoint_end, inflate) == null) {
                                                    str = "Missing required view with ID: ".concat(inflate.getResources().getResourceName(i));
                                                    f3_2.j(str);
                                                    return null;
                                                } else {
                                                    i = R.id.endpoint_start;
                                                    if ((CutterEndpointView) ViewFinder.findChildViewById(R.id.endpoint_start, inflate) == null) {
                                                        str = "Missing required view with ID: ".concat(inflate.getResources().getResourceName(i));
                                                        f3_2.j(str);
                                                        return null;
                                                    } else {
                                                        i = R.id.radio_group;
                                                        // radio_group is kept and is what index 9 returns.
                                                        IndicatorRadioGroup indicatorRadioGroup = (IndicatorRadioGroup) ViewFinder.findChildViewById(R.id.radio_group, inflate);
                                                        if (indicatorRadioGroup == null) {
                                                            str = "Missing required view with ID: ".concat(inflate.getResources().getResourceName(i));
                                                            f3_2.j(str);
                                                            return null;
                                                        } else {
                                                            i = R.id.save;
                                                            // save is kept and is what index 7 returns.
                                                            TextView textView2 = (TextView) ViewFinder.findChildViewById(R.id.save, inflate);
                                                            if (textView2 == null) {
                                                                str = "Missing required view with ID: ".concat(inflate.getResources().getResourceName(i));
                                                                f3_2.j(str);
                                                                return null;
                                                            } else {
                                                                i = R.id.split;
                                                                // The split radio button is checked but not kept.
                                                                if ((RadioButton) ViewFinder.findChildViewById(R.id.split, inflate) == null) {
                                                                    str = "Missing required view with ID: ".concat(inflate.getResources().getResourceName(i));
                                                                    f3_2.j(str);
                                                                    return null;
                                                                } else {
                                                                    i = R.id.split_adjust;
                                                                    // split_adjust is checked but not kept.
                                                                    if ((SplitAdjustView) ViewFinder.findChildViewById(R.id.split_adjust, inflate) == null) {
                                                                        str = "Missing required view with ID: ".concat(inflate.getResources().getResourceName(i));
                                                                        f3_2.j(str);
                                                                        return null;
                                                                    } else {
                                                                        i = R.id.split_group;
                                                                        // split_group is kept and is what index 1 returns.
                                                                        Group group2 = (Group) ViewFinder.findChildViewById(R.id.split_group, inflate);
                                                                        if (group2 == null) {
                                                                            str = "Missing required view with ID: ".concat(inflate.getResources().getResourceName(i));
                                                                            f3_2.j(str);
                                                                            return null;
                                                                        } else {
                                                                            i = R.id.split_view;
                                                                            // split_view is kept and is what index 8 returns.
                                                                            SplitView splitView = (SplitView) ViewFinder.findChildViewById(R.id.split_view, inflate);
                                                                            if (splitView == null) {
                                                                                str = "Missing required view with ID: ".concat(inflate.getResources().getResourceName(i));
                                                                                f3_2.j(str);
                                                                                return null;
                                                                            } else {
                                                                                i = R.id.start_description;
                                                                                // start_description is checked but not kept.
                                                                                if ((TextView) ViewFinder.findChildViewById(R.id.start_description, inflate) == null) {
                                                                                    str = "Missing required view with ID: ".concat(inflate.getResources().getResourceName(i));
                                                                                    f3_2.j(str);
                                                                                    return null;
                                                                                } else {
                                                                                    i = R.id.status_bar;
                                                                                    // status_bar is kept as a plain View and is what
                                                                                    // index 4 returns.
                                                                                    View view2 = ViewFinder.findChildViewById(R.id.status_bar, inflate);
                                                                                    if (view2 == null) {
                                                                                        str = "Missing required view with ID: ".concat(inflate.getResources().getResourceName(i));
                                                                                        f3_2.j(str);
                                                                                        return null;
                                                                                    } else {
                                                                                        i = R.id.thumbnails;
                                                                                        // thumbnails is kept and is what index 3 returns.
                                                                                        ThumbnailsView thumbnailsView = (ThumbnailsView) ViewFinder.findChildViewById(R.id.thumbnails, inflate);
                                                                                        if (thumbnailsView == null) {
                                                                                            str = "Missing required view with ID: ".concat(inflate.getResources().getResourceName(i));
                                                                                            f3_2.j(str);
                                                                                            return null;
                                                                                        } else {
                                                                                            i = R.id.toolbar;
                                                                                            // The toolbar is checked but not kept.
                                                                                            if ((BackToolbar) ViewFinder.findChildViewById(R.id.toolbar, inflate) == null) {
                                                                                                str = "Missing required view with ID: ".concat(inflate.getResources().getResourceName(i));
                                                                                                f3_2.j(str);
                                                                                                return null;
                                                                                            } else {
                                                                                                i = R.id.trim;
                                                                                                // The trim radio button is checked but not kept;
                                                                                                // CutterClickListener compares the group's checked
                                                                                                // ID with R.id.trim.
                                                                                                if ((RadioButton) ViewFinder.findChildViewById(R.id.trim, inflate) == null) {
                                                                                                    str = "Missing required view with ID: ".concat(inflate.getResources().getResourceName(i));
                                                                                                    f3_2.j(str);
                                                                                                    return null;
                                                                                                } else {
                                                                                                    i = R.id.video_info;
                                                                                                    // video_info is kept in the binding, but no index
                                                                                                    // here returns it.
                                                                                                    TextView textView3 = (TextView) ViewFinder.findChildViewById(R.id.video_info, inflate);
                                                                                                    if (textView3 == null) {
                                                                                                        str = "Missing required view with ID: ".concat(inflate.getResources().getResourceName(i));
                                                                                                        f3_2.j(str);
                                                                                                        return null;
                                                                                                    } else {
                                                                                                        i = R.id.video_player;
                                                                                                        // video_player is the last check and is what index 5
                                                                                                        // returns.
                                                                                                        SimpleMediaPlayer simpleMediaPlayer = (SimpleMediaPlayer) ViewFinder.findChildViewById(R.id.video_player, inflate);
                                                                                                        if (simpleMediaPlayer == null) {
                                                                                                            str = "Missing required view with ID: ".concat(inflate.getResources().getResourceName(i));
                                                                                                            f3_2.j(str);
                                                                                                            return null;
                                                                                                        } else {
                                                                                                            // The root is cast to ScrollView, so a layout with a
                                                                                                            // different root type throws ClassCastException
                                                                                                            // here. The twelve kept child views follow in the
                                                                                                            // constructor's parameter order, so reordering the
                                                                                                            // checks must not reorder these arguments.
                                                                                                            return new ActivityCutterBinding((ScrollView) inflate, textView, view, cutterView, group, indicatorRadioGroup, textView2, group2, splitView, view2, thumbnailsView, textView3, simpleMediaPlayer);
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
            // Each of indexes 1 to 9 returns one binding field. Changing a mapping changes what
            // every caller built with that index receives.
            case 1:
                return cutterActivity.getBinding().splitGroup;
            case 2:
                return cutterActivity.getBinding().advanceCut;
            case 3:
                return cutterActivity.getBinding().thumbnails;
            case 4:
                return cutterActivity.getBinding().statusBar;
            case 5:
                return cutterActivity.getBinding().videoPlayer;
            case 6:
                return cutterActivity.getBinding().cutter;
            case 7:
                return cutterActivity.getBinding().save;
            case 8:
                return cutterActivity.getBinding().splitView;
            case 9:
                return cutterActivity.getBinding().radioGroup;
            // Any index not listed, including negatives and values of 10 or more, returns
            // cutterGroup.
            default:
                return cutterActivity.getBinding().cutterGroup;
        }
    }
}
