/*
 * Lazy providers for PipActivity, chosen by type. Type 0 inflates activity_pip and checks that
 * every required view exists before building a PipBinding. Type 1 creates the volume dialog over
 * the selected clips. Type 2 creates a PipVideoPlayer on the binding's pipPlayerView and registers
 * it as a lifecycle observer, so it reads getBinding and needs the binding to be available first.
 * Any other type delegates to PipPreviewBack.bind.
 */
package app.pip;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selletra.video.gpuv.player.PipVideoPlayer;
import app.volume.VolumeDialog;

import com.selletra.video.editor.R;
import com.selletra.video.gpuv.player.PiPGPUPlayerView;
import com.selletra.video.pip.PipActivity;
import com.selletra.video.pip.PipView;
import com.selletra.video.widget.PlayerProgressBar;
import com.selletra.video.widget.ThumbnailView;
import com.google.protobuf.f3_2;
import com.selletra.video.widget.BackToolbar;

import ui.binding.PipBinding;

import views.ViewFinder;

import kotlin.jvm.functions.Function0;

public final class PipDependencyFactory implements Function0 {
    public final int type;
    public final PipActivity activity;

    @Override
    public final Object invoke() {
        int type = this.type;
        PipActivity pipActivity = this.activity;
        switch (type) {
            case 0: {
                LayoutInflater layoutInflater = pipActivity.getLayoutInflater();
                PipBinding binding = null;
                // Inflated with no parent and not attached; the caller decides where the root
                // goes.
                View root = layoutInflater.inflate(R.layout.activity_pip, null, false);
                // Remember which view is being looked up so a missing one can be reported
                int missingId = R.id.audio;
                // The lookups are nested, so the chain stops at the first missing view and
                // missingId still names it. For example, if swap is absent, missingId is R.id.swap
                // and thumbnail and toolbar are never searched.
                TextView audio = (TextView) ViewFinder.findView(R.id.audio, root);
                if (audio != null) {
                    missingId = R.id.bottom_bg;
                    View bottomBg = ViewFinder.findView(R.id.bottom_bg, root);
                    if (bottomBg != null) {
                        missingId = R.id.content_frame;
                        FrameLayout contentFrame = (FrameLayout) ViewFinder.findView(R.id.content_frame, root);
                        if (contentFrame != null) {
                            missingId = R.id.frame_outer;
                            View frameOuter = ViewFinder.findView(R.id.frame_outer, root);
                            if (frameOuter != null) {
                                missingId = R.id.masked;
                                View masked = ViewFinder.findView(R.id.masked, root);
                                if (masked != null) {
                                    missingId = R.id.opacity;
                                    TextView opacity = (TextView) ViewFinder.findView(R.id.opacity, root);
                                    if (opacity != null) {
                                        missingId = R.id.pipPlayerView;
                                        PiPGPUPlayerView pipPlayerView = (PiPGPUPlayerView) ViewFinder.findView(R.id.pipPlayerView, root);
                                        if (pipPlayerView != null) {
                                            missingId = R.id.pip_view;
                                            PipView pipView = (PipView) ViewFinder.findView(R.id.pip_view, root);
                                            if (pipView != null) {
                                                missingId = R.id.player_progress;
                                                PlayerProgressBar playerProgress = (PlayerProgressBar) ViewFinder.findView(R.id.player_progress, root);
                                                if (playerProgress != null) {
                                                    missingId = R.id.preview;
                                                    ImageView preview = (ImageView) ViewFinder.findView(R.id.preview, root);
                                                    if (preview != null) {
                                                        missingId = R.id.save;
                                                        TextView save = (TextView) ViewFinder.findView(R.id.save, root);
                                                        if (save != null) {
                                                            missingId = R.id.swap;
                                                            TextView swap = (TextView) ViewFinder.findView(R.id.swap, root);
                                                            if (swap != null) {
                                                                missingId = R.id.thumbnail;
                                                                ThumbnailView thumbnail = (ThumbnailView) ViewFinder.findView(R.id.thumbnail, root);
                                                                if (thumbnail != null) {
                                                                    missingId = R.id.toolbar;
                                                                    // The toolbar must exist, but it is not passed to
                                                                    // PipBinding.
                                                                    if ((BackToolbar) ViewFinder.findView(R.id.toolbar, root) != null) {
                                                                        // The root is cast to ConstraintLayout, so the
                                                                        // layout's top element must be one or this cast
                                                                        // throws.
                                                                        return new PipBinding((ConstraintLayout) root, audio, bottomBg, contentFrame, frameOuter, masked, opacity, pipPlayerView, pipView, playerProgress, preview, save, swap, thumbnail);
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
                // The message names the resource of the first view that was not found.
                f3_2.j("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
                // If the preceding call returns, the result is null, because binding is never
                // assigned.
                return binding;
            }
            case 1: {
                // The dialog gets selectedClips as it is when this provider runs.
                return new VolumeDialog(pipActivity, pipActivity.selectedClips);
            }
            case 2: {
                PipVideoPlayer nativePipPlayer = new PipVideoPlayer(pipActivity, pipActivity.getBinding().pipPlayerView);
                // Registered as an observer so the player receives the activity's lifecycle
                // events.
                pipActivity.getLifecycle().addObserver(nativePipPlayer);
                return nativePipPlayer;
            }
            default: {
                // The flow starts at false; while it is true Back toggles the preview off.
                return PipPreviewBack.bind(pipActivity);
            }
        }
    }

    public PipDependencyFactory(PipActivity pipActivity, int type) {
        this.type = type;
        this.activity = pipActivity;
    }
}
