/*
 * Supplier for the reverse screen's views, with kind selecting the result. Kind 0 inflates the
 * activity_reverse layout and checks each required view id in a fixed order. It builds a
 * ReverseLayoutBinding only when all of them are found. Kinds 1 to 6, and any higher kind, each
 * return one view from a fresh activity.binding() call: thumbnails, status bar, video player,
 * cutter, save, speed, and audio for every kind above 6.
 */
package app.reverse;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.selletra.video.cutter.CutterEndpointView;
import com.selletra.video.cutter.CutterView;
import com.selletra.video.cutter.ThumbnailsView;
import com.selletra.video.editor.R;
import com.selletra.video.reverse.ReverseActivity;
import com.selletra.video.widget.BackToolbar;
import com.google.protobuf.f3_2;
import com.mimevan.video.timeline.widget.SimpleMediaPlayer;

import ui.binding.ReverseLayoutBinding;
import kotlin.jvm.functions.Function0;
import views.ViewFinder;

public final class ReverseBinder implements Function0 {
    public final int kind;
    public final ReverseActivity activity;

    /**
     * kind is fixed here; 0 builds a new binding and any other kind reads from the activity's
     * binding.
     */
    public ReverseBinder(ReverseActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        ReverseActivity activity = this.activity;
        switch (kind) {
            case 0: {
                LayoutInflater layoutInflater = activity.getLayoutInflater();
                ReverseLayoutBinding binding = null;
                // The layout is inflated with no root and no attach, so it is returned detached
                // and gets no parent layout params.
                View view = layoutInflater.inflate(R.layout.activity_reverse, null, false);
                // missingId is set to each id just before its lookup, so when a lookup returns
                // null it still holds that id, the first absent view, for the error message.
                int missingId = R.id.anchor;
                View anchor = ViewFinder.findChildViewById(R.id.anchor, view);
                if (anchor != null) {
                    missingId = R.id.audio;
                    TextView audio = (TextView) ViewFinder.findChildViewById(R.id.audio, view);
                    if (audio != null) {
                        missingId = R.id.audio_container;
                        // The audio container is only checked for presence; the binding does not
                        // keep it.
                        if ((LinearLayout) ViewFinder.findChildViewById(R.id.audio_container, view) != null) {
                            missingId = R.id.audio_description;
                            // Each description view must exist, though only its presence is
                            // checked.
                            if ((TextView) ViewFinder.findChildViewById(R.id.audio_description, view) != null) {
                                missingId = R.id.cutter;
                                CutterView cutter = (CutterView) ViewFinder.findChildViewById(R.id.cutter, view);
                                if (cutter != null) {
                                    missingId = R.id.end_description;
                                    // Both endpoint views and the end description are checked only
                                    // for presence; none of them is passed to the binding.
                                    if ((TextView) ViewFinder.findChildViewById(R.id.end_description, view) != null) {
                                        missingId = R.id.endpoint_end;
                                        if ((CutterEndpointView) ViewFinder.findChildViewById(R.id.endpoint_end, view) != null) {
                                            missingId = R.id.endpoint_start;
                                            if ((CutterEndpointView) ViewFinder.findChildViewById(R.id.endpoint_start, view) != null) {
                                                missingId = R.id.save;
                                                TextView save = (TextView) ViewFinder.findChildViewById(R.id.save, view);
                                                if (save != null) {
                                                    missingId = R.id.speed;
                                                    TextView speed = (TextView) ViewFinder.findChildViewById(R.id.speed, view);
                                                    if (speed != null) {
                                                        missingId = R.id.speed_container;
                                                        // The speed container must exist even though the
                                                        // binding keeps only the speed label.
                                                        if ((LinearLayout) ViewFinder.findChildViewById(R.id.speed_container, view)
                                                                != null) {
                                                            missingId = R.id.speed_description;
                                                            if ((TextView) ViewFinder.findChildViewById(R.id.speed_description, view)
                                                                    != null) {
                                                                missingId = R.id.start_description;
                                                                if ((TextView) ViewFinder.findChildViewById(R.id.start_description,
                                                                        view) != null) {
                                                                    missingId = R.id.status_bar;
                                                                    // The status bar is kept as a plain View with no
                                                                    // narrower cast.
                                                                    View statusBar = ViewFinder.findChildViewById(R.id.status_bar, view);
                                                                    if (statusBar != null) {
                                                                        missingId = R.id.thumbnails;
                                                                        ThumbnailsView thumbnails = (ThumbnailsView) ViewFinder.findChildViewById(R.id.thumbnails,
                                                                                view);
                                                                        if (thumbnails != null) {
                                                                            missingId = R.id.toolbar;
                                                                            // The toolbar must be a BackToolbar and must exist,
                                                                            // but the binding does not keep it.
                                                                            if ((BackToolbar) ViewFinder.findChildViewById(R.id.toolbar, view)
                                                                                    != null) {
                                                                                missingId = R.id.video_info;
                                                                                TextView videoInfo = (TextView) ViewFinder.findChildViewById(R.id.video_info,
                                                                                        view);
                                                                                if (videoInfo != null) {
                                                                                    missingId = R.id.video_player;
                                                                                    SimpleMediaPlayer player = (SimpleMediaPlayer) ViewFinder.findChildViewById(R.id.video_player,
                                                                                            view);
                                                                                    if (player != null) {
                                                                                        // The root view is cast to ScrollView, so the
                                                                                        // layout's root must be one. The binding receives
                                                                                        // ten views: the root, anchor, audio, cutter, save,
                                                                                        // speed, status bar, thumbnails, video info and
                                                                                        // player.
                                                                                        return new ReverseLayoutBinding((ScrollView) view, anchor, audio,
                                                                                                cutter, save, speed, statusBar, thumbnails,
                                                                                                videoInfo, player);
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
                // Reached when any lookup fails. getResourceName turns the saved id into its
                // package:type/entry name, so a missing speed view is reported by the name of
                // R.id.speed.
                f3_2.j("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
                // binding is never assigned, so if f3_2.j returns, the caller gets null.
                return binding;
            }
            case 1: {
                // Each call to activity.binding() is made anew, and the matching field of its
                // result is returned.
                return activity.binding().thumbnails;
            }
            case 2: {
                return activity.binding().statusBar;
            }
            case 3: {
                return activity.binding().videoPlayer;
            }
            case 4: {
                return activity.binding().cutter;
            }
            case 5: {
                return activity.binding().save;
            }
            case 6: {
                return activity.binding().speed;
            }
            default: {
                // Every kind above 6, not only 7, returns the audio label.
                return activity.binding().audio;
            }
        }
    }
}
