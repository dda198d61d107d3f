/*
 * Supplies values for the add-audio screen, and the mode given to the constructor picks which
 * value invoke returns. Mode 0 inflates the screen layout and looks up each required child view in
 * a fixed order. It builds the binding only if every lookup succeeds. Modes 1 and 2 return the
 * media player and the mute button from the activity's binding. Any other mode clears the
 * activity's view model, turns the add-audio button back on and returns Unit.
 */
package app.audio.range;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selletra.video.audio.AddAudioActivity;
import com.selletra.video.editor.R;
import com.selletra.video.widget.AdContainer;
import com.selletra.video.widget.BackToolbar;
import com.google.protobuf.f3_2;
import com.mimevan.video.timeline.widget.SimpleMediaPlayer;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import views.ViewFinder;
import ui.binding.AddAudioBinding;

public final class AddAudioBindingFactory implements Function0 {
    public final AddAudioActivity activity;
    /**
     * Picks the branch in invoke: 0, 1, 2 or any other value, which falls to the default branch.
     */
    public final int mode;

    public AddAudioBindingFactory(AddAudioActivity addAudioActivity, int mode) {
        this.mode = mode;
        this.activity = addAudioActivity;
    }

    @Override // Function0
    public final Object invoke() {
        String resourceName;
        switch (this.mode) {
            case 0:
                // The layout is inflated with no parent and without attaching, so the root view
                // itself becomes the binding's root.
                View inflate = this.activity.getLayoutInflater().inflate(R.layout.activity_add_audio, null, false);
                // missingId always holds the ID of the lookup being tried, so a null result leaves
                // it naming that view. For example, if ad_container is found but add_audio is not,
                // missingId is add_audio when control falls through to the report below.
                int missingId = R.id.ad_container;
                AdContainer adContainer = (AdContainer) ViewFinder.findChild(R.id.ad_container, inflate);
                if (adContainer != null) {
                    missingId = R.id.add_audio;
                    ImageView imageView = (ImageView) ViewFinder.findChild(R.id.add_audio, inflate);
                    if (imageView != null) {
                        // The root is cast to ConstraintLayout, so a layout with another root type
                        // would throw ClassCastException here.
                        ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                        missingId = R.id.media_player;
                        SimpleMediaPlayer simpleMediaPlayer = (SimpleMediaPlayer) ViewFinder.findChild(R.id.media_player, inflate);
                        if (simpleMediaPlayer != null) {
                            missingId = R.id.mute_video;
                            ImageView imageView2 = (ImageView) ViewFinder.findChild(R.id.mute_video, inflate);
                            if (imageView2 != null) {
                                missingId = R.id.save;
                                TextView textView = (TextView) ViewFinder.findChild(R.id.save, inflate);
                                if (textView != null) {
                                    missingId = R.id.status_bar;
                                    View statusBar = ViewFinder.findChild(R.id.status_bar, inflate);
                                    if (statusBar != null) {
                                        missingId = R.id.toolbar;
                                        // The toolbar is checked for presence only; the binding
                                        // constructor takes no toolbar argument.
                                        if (((BackToolbar) ViewFinder.findChild(R.id.toolbar, inflate)) != null) {
                                            missingId = R.id.video_info;
                                            TextView textView2 = (TextView) ViewFinder.findChild(R.id.video_info, inflate);
                                            if (textView2 != null) {
                                                missingId = R.id.view_stub;
                                                ViewStub viewStub = (ViewStub) ViewFinder.findChild(R.id.view_stub, inflate);
                                                if (viewStub != null) {
                                                    return new AddAudioBinding(constraintLayout, adContainer, imageView, simpleMediaPlayer, imageView2, textView, statusBar, textView2, viewStub);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // This is reached only when some lookup returned null, and the message uses the
                // resource name of that missing ID.
                resourceName = inflate.getResources().getResourceName(missingId);
                f3_2.j("Missing required view with ID: ".concat(resourceName));
                // If the call above returns, the factory yields null instead of a binding.
                return null;
            case 1:
                return this.activity.getBinding().mediaPlayer;
            case 2:
                return this.activity.getBinding().muteVideo;
            default:
                // The default mode drops the activity's view model and re-enables the add-audio
                // button. It returns Unit because Function0 must return a value.
                this.activity.viewModel = null;
                this.activity.getBinding().addAudio.setEnabled(true);
                return Unit.INSTANCE;
        }
    }
}
