/*
 * Builds or fetches views of the split-audio screen on demand, choosing by the kind fixed at
 * construction. Kind 0 inflates the activity_split_audio layout, checks that every expected child
 * id resolves, and wraps the views it found in a new SplitAudioBinding. Every other kind returns
 * one view read from the activity's current binding through getBinding(). The activity reference
 * is the only state, so one instance can be invoked repeatedly, and each kind-0 call inflates a
 * new view tree.
 */
package split.internal;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.selletra.video.cutter.CutterEndpointView;
import com.selletra.video.cutter.CutterView;
import com.selletra.video.cutter.ThumbnailsView;
import com.selletra.video.editor.R;
import com.selletra.video.split.AudioWaveformView;
import com.selletra.video.split.SplitAudioActivity;
import com.selletra.video.widget.AdContainer;
import com.selletra.video.widget.BackToolbar;
import com.google.protobuf.f3_2;
import com.mimevan.video.timeline.widget.SimpleMediaPlayer;

import databinding.SplitAudioBinding;

import views.ViewFinder;

import kotlin.jvm.functions.Function0;

/**
 * Implements Function0 so a zero-argument invoke can produce the requested object; the result type
 * varies by kind, so callers must cast it to what their kind returns.
 */
public final class SplitAudioViewProvider implements Function0 {
    /**
     * Selects the branch in invoke: 0 builds a binding, and 1 to 5 pick the status bar, player,
     * save, cutter and split container. Any other value, negative included, returns the ad
     * container.
     */
    public final int kind;
    public final SplitAudioActivity activity;

    public SplitAudioViewProvider(SplitAudioActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        SplitAudioActivity activity = this.activity;

        switch (kind) {
            case 0: {
                LayoutInflater inflater = activity.getLayoutInflater();
                // Inflating with a null parent and attachToRoot false returns the layout's own
                // root, which is later cast to ScrollView, so the root of activity_split_audio
                // must be a ScrollView or the cast throws ClassCastException.
                View view = inflater.inflate(R.layout.activity_split_audio, null, false);
                // viewId is overwritten before each lookup so that, when a lookup fails, it still
                // holds the missing id and the error message can name it.
                int viewId = R.id.ad_container;
                // Each lookup sits inside the previous one's null check, so the first absent id
                // stops the chain. For example, if cutter is found but end_description is not,
                // viewId is left at R.id.end_description and control drops to the error line.
                AdContainer container = (AdContainer) ViewFinder.find(viewId, view);
                if (container != null) {
                    viewId = R.id.adjust_group;
                    Group adjustGroup = (Group) ViewFinder.find(viewId, view);
                    if (adjustGroup != null) {
                        viewId = R.id.anchor;
                        View anchor = ViewFinder.find(viewId, view);
                        if (anchor != null) {
                            viewId = R.id.cutter;
                            CutterView cutter = (CutterView) ViewFinder.find(viewId, view);
                            if (cutter != null) {
                                viewId = R.id.end_description;
                                // Only a subset of the views found here is handed to
                                // SplitAudioBinding; the rest, this one included, still have to be
                                // present for the chain to reach the constructor.
                                TextView endDescription = (TextView) ViewFinder.find(viewId, view);
                                if (endDescription != null) {
                                    viewId = R.id.endpoint_end;
                                    CutterEndpointView endpointEnd = (CutterEndpointView) ViewFinder.find(viewId, view);
                                    if (endpointEnd != null) {
                                        viewId = R.id.endpoint_start;
                                        CutterEndpointView endpointStart = (CutterEndpointView) ViewFinder.find(viewId, view);
                                        if (endpointStart != null) {
                                            viewId = R.id.keep_audio;
                                            RadioButton keepAudio = (RadioButton) ViewFinder.find(viewId, view);
                                            if (keepAudio != null) {
                                                viewId = R.id.mute_video;
                                                RadioButton muteVideo = (RadioButton) ViewFinder.find(viewId, view);
                                                if (muteVideo != null) {
                                                    viewId = R.id.save;
                                                    TextView save = (TextView) ViewFinder.find(viewId, view);
                                                    if (save != null) {
                                                        viewId = R.id.split_container;
                                                        RadioGroup splitContainer = (RadioGroup) ViewFinder.find(viewId, view);
                                                        if (splitContainer != null) {
                                                            viewId = R.id.start_description;
                                                            TextView startDescription = (TextView) ViewFinder.find(viewId, view);
                                                            if (startDescription != null) {
                                                                viewId = R.id.status_bar;
                                                                View statusBar = ViewFinder.find(viewId, view);
                                                                if (statusBar != null) {
                                                                    viewId = R.id.thumbnails;
                                                                    ThumbnailsView thumbnails = (ThumbnailsView) ViewFinder.find(viewId, view);
                                                                    if (thumbnails != null) {
                                                                        viewId = R.id.thumbnails_audio;
                                                                        AudioWaveformView thumbnailsAudio = (AudioWaveformView) ViewFinder.find(viewId, view);
                                                                        if (thumbnailsAudio != null) {
                                                                            viewId = R.id.toolbar;
                                                                            BackToolbar toolbar = (BackToolbar) ViewFinder.find(viewId, view);
                                                                            if (toolbar != null) {
                                                                                viewId = R.id.video_info;
                                                                                TextView videoInfo = (TextView) ViewFinder.find(viewId, view);
                                                                                if (videoInfo != null) {
                                                                                    viewId = R.id.video_player;
                                                                                    SimpleMediaPlayer player = (SimpleMediaPlayer) ViewFinder.find(viewId, view);
                                                                                    if (player != null) {
                                                                                        // Reached only when all eighteen lookups succeed;
                                                                                        // the inflated root itself becomes the binding's
                                                                                        // root view, passed as a ScrollView.
                                                                                        return new SplitAudioBinding((ScrollView) view, container,
                                                                                                anchor, cutter, save, splitContainer, statusBar,
                                                                                                thumbnails, thumbnailsAudio, videoInfo, player);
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
                // Any failed lookup lands here; getResourceName turns the int id held in viewId
                // into its resource name for the message passed on.
                f3_2.j("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
                // If control returns from the call above, the caller gets null rather than a
                // binding, so kind-0 results must be null-checked.
                return null;
            }

            // Kinds 1 to 5 read one field of the binding the activity already holds, so
            // getBinding() must return a non-null binding at call time or the field read throws
            // NullPointerException.
            case 1: {
                return activity.getBinding().statusBar;
            }

            case 2: {
                return activity.getBinding().videoPlayer;
            }

            case 3: {
                return activity.getBinding().save;
            }

            case 4: {
                return activity.getBinding().cutter;
            }

            case 5: {
                return activity.getBinding().splitContainer;
            }

            // Every kind not listed falls here, so an out-of-range kind yields the ad container
            // instead of failing.
            default: {
                return activity.getBinding().adContainer;
            }
        }
    }
}
