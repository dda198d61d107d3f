/*
 * Supplies lazily computed values for the result activity, chosen by a fixed index. Index 0
 * inflates the result layout and builds its binding. Indices 1 to 5 return the picture player,
 * share, delete, rename and ad container views from the activity's binding, and every other index
 * returns the video player. Index 0 looks up each required child in a fixed order, and genId
 * always holds the ID of the view being looked up, so the failure message can name the first one
 * that is missing.
 */
package app.result;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;

import app.databinding.MediaResultBinding;
import views.ViewFinder;

import com.selletra.video.editor.R;
import com.selletra.video.result.MediaResultActivity;
import com.selletra.video.widget.BackToolbar;
import com.google.protobuf.f3_2;
import com.mimevan.video.timeline.widget.SimpleMediaPlayer;

import java.util.concurrent.atomic.AtomicInteger;

public final class ActivityValueProvider implements kotlin.jvm.functions.Function0 {
    public final MediaResultActivity activity;
    /**
     * Selects which value invoke returns. It is set once per instance and never changes.
     */
    public final int index;

    public ActivityValueProvider(MediaResultActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        if (index == 0) {
            AtomicInteger counter = MediaResultActivity.launchCounter;

            int genId = R.id.ad_container;
            LayoutInflater inflater = activity.getLayoutInflater();
            MediaResultBinding binding = null;
            // Inflated with no parent and not attached. The caller decides where the root goes,
            // and the binding keeps a reference to it.
            View root = inflater.inflate(R.layout.activity_media_result, (ViewGroup) null, false);
            genId = R.id.ad_container;
            // Each lookup runs only if every earlier view was found. The first null stops the
            // chain, with genId still naming that view's ID.
            LinearLayout adContainer = (LinearLayout) ViewFinder.findChildViewById(genId, root);
            if (adContainer != null) {
                genId = R.id.audio_player;
                View audioPlayer = (View) ViewFinder.findChildViewById(R.id.audio_player, root);
                if (audioPlayer != null) {
                    genId = R.id.delete;
                    TextView delete = (TextView) ViewFinder.findChildViewById(R.id.delete, root);
                    if (delete != null) {
                        genId = R.id.media_info;
                        TextView mediaInfo = (TextView) ViewFinder.findChildViewById(R.id.media_info, root);
                        if (mediaInfo != null) {
                            genId = R.id.operations;
                            LinearLayout operations = (LinearLayout) ViewFinder.findChildViewById(R.id.operations, root);
                            // operations must be present for the binding to be built, but it is
                            // not passed to the constructor.
                            if (operations != null) {
                                genId = R.id.pic_player;
                                ImageView picPlayer = (ImageView) ViewFinder.findChildViewById(R.id.pic_player, root);
                                if (picPlayer != null) {
                                    genId = R.id.player_barrier;
                                    Barrier playerBarrier = (Barrier) ViewFinder.findChildViewById(R.id.player_barrier, root);
                                    // The barrier is required in the same way, and it is not a
                                    // constructor argument either.
                                    if (playerBarrier != null) {
                                        genId = R.id.rename;
                                        TextView rename = (TextView) ViewFinder.findChildViewById(R.id.rename, root);
                                        if (rename != null) {
                                            genId = R.id.share;
                                            TextView share = (TextView) ViewFinder.findChildViewById(R.id.share, root);
                                            if (share != null) {
                                                genId = R.id.status_bar;
                                                View statusBar = (View) ViewFinder.findChildViewById(R.id.status_bar, root);
                                                if (statusBar != null) {
                                                    genId = R.id.toolbar;
                                                    BackToolbar toolbar = (BackToolbar) ViewFinder.findChildViewById(R.id.toolbar, root);
                                                    if (toolbar != null) {
                                                        genId = R.id.video_player;
                                                        SimpleMediaPlayer videoPlayer = (SimpleMediaPlayer) ViewFinder.findChildViewById(R.id.video_player, root);
                                                        if (videoPlayer != null) {
                                                            // The layout's root must be a ScrollView for this
                                                            // cast to succeed. The order of views must match the
                                                            // binding constructor's parameter order.
                                                            binding = new MediaResultBinding(
                                                                    (ScrollView) root,
                                                                    adContainer,
                                                                    audioPlayer,
                                                                    delete,
                                                                    mediaInfo,
                                                                    picPlayer,
                                                                    rename,
                                                                    share,
                                                                    statusBar,
                                                                    videoPlayer);
                                                            return  binding;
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

            // Reached only when a lookup returned null. If delete is absent, for example, genId is
            // R.id.delete, and its resource name is appended to the message passed to f3_2.j.
            f3_2.j("Missing required view with ID: ".concat(root.getResources().getResourceName(genId)));
            // If execution reaches this return, binding is still null.
            return  binding;
        } else if (index == 1) {
            AtomicInteger counter = MediaResultActivity.launchCounter;
            // Indices 1 to 5 read from the activity's binding rather than inflating anything.
            return (activity.getBinding().picPlayer);
        } else if (index == 2) {
            AtomicInteger counter = MediaResultActivity.launchCounter;
            return (activity.getBinding().share);
        } else if (index == 3) {
            AtomicInteger counter = MediaResultActivity.launchCounter;
            return (activity.getBinding().delete);
        } else if (index == 4) {
            AtomicInteger counter = MediaResultActivity.launchCounter;
            return (activity.getBinding().rename);
        } else if (index == 5) {
            AtomicInteger counter = MediaResultActivity.launchCounter;
            return (activity.getBinding().adContainer);
        } else {
            // Covers every index outside 0 to 5, including negative values.
            return (activity.getBinding().videoPlayer);
        }
    }
}
