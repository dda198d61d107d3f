/*
 * Produces lazy values and runs actions for Sequence2Activity, chosen by a kind code. Kind 0
 * inflates activity_sequence2 and gathers its views into an ActivityBinding. Kinds 2 to 5 return
 * single views from the activity's existing binding, so they must run only after that binding is
 * in place. Kinds 6 to 8 construct the aspect-ratio dialog, a BitmapVideoProcessor and the colour
 * picker. The remaining kinds run actions on the activity and return Unit.
 */
package app.merger.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.aspect.AspectRatioSelectionListener;
import com.selletra.video.editor.R;
import com.selletra.video.gpuv.player.SequencePlayerView;
import com.selletra.video.merger.OperationButtons;
import com.selletra.video.merger.Sequence2Activity;
import com.selletra.video.merger.SequenceTextOverlayView;
import com.selletra.video.widget.PlayerProgressBar;
import com.google.protobuf.f3_2;
import com.library.common.widget.BackToolbar;
import kotlin.Unit;
import databinding.ActivityBinding;
import kotlin.jvm.functions.Function0;
import views.ViewFinder;

public final class SequenceViewProvider implements Function0 {
    /**
     * Selects the branch that invoke runs. Codes 0 to 12 each have their own case, and any other
     * value starts the sequence activity with true.
     */
    public final int kind;


    public final Sequence2Activity activity;

    public SequenceViewProvider(Sequence2Activity activity, int kind) {


        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        Sequence2Activity sequence2Activity = this.activity;
        switch (this.kind) {
            case 0: {
                LayoutInflater layoutInflater = sequence2Activity.getLayoutInflater();
                ActivityBinding binding = null;
                // Inflated without a parent, so the layout_* attributes of the XML root are not
                // applied until the view is attached somewhere.
                View view = layoutInflater.inflate(R.layout.activity_sequence2, null, false);
                // missingId is advanced before each lookup, so when the nested chain breaks it
                // names the view that was not found. For example, if buttons is absent, it still
                // holds R.id.buttons when control falls out.
                int missingId = R.id.backgroundImage;
                ImageView backgroundImage = (ImageView) ViewFinder.findChildViewById(R.id.backgroundImage, view);
                if (backgroundImage != null) {
                    missingId = R.id.bottom_bg;
                    FrameLayout bottomBg = (FrameLayout) ViewFinder.findChildViewById(R.id.bottom_bg, view);
                    if (bottomBg != null) {
                        missingId = R.id.buttons;
                        OperationButtons buttons = (OperationButtons) ViewFinder.findChildViewById(R.id.buttons, view);
                        if (buttons != null) {
                            // The layout's top element must be a ConstraintLayout, or this cast
                            // throws ClassCastException.
                            ConstraintLayout root = (ConstraintLayout) view;
                            missingId = R.id.content_frame;
                            FrameLayout contentFrame = (FrameLayout) ViewFinder.findChildViewById(R.id.content_frame, view);
                            if (contentFrame != null) {
                                missingId = R.id.frame_outer;
                                View frameOuter = ViewFinder.findChildViewById(R.id.frame_outer, view);
                                if (frameOuter != null) {
                                    missingId = R.id.hint;
                                    ImageView hint = (ImageView) ViewFinder.findChildViewById(R.id.hint, view);
                                    if (hint != null) {
                                        missingId = R.id.masked;
                                        View masked = ViewFinder.findChildViewById(R.id.masked, view);
                                        if (masked != null) {
                                            missingId = R.id.player_progress;
                                            PlayerProgressBar progressBar = (PlayerProgressBar) ViewFinder.findChildViewById(R.id.player_progress, view);
                                            if (progressBar != null) {
                                                missingId = R.id.save;
                                                TextView save = (TextView) ViewFinder.findChildViewById(R.id.save, view);
                                                if (save != null) {
                                                    missingId = R.id.text_overlay_view;
                                                    SequenceTextOverlayView textOverlayView = (SequenceTextOverlayView) ViewFinder.findChildViewById(R.id.text_overlay_view, view);
                                                    if (textOverlayView != null) {
                                                        missingId = R.id.toolbar;
                                                        BackToolbar toolbar = (BackToolbar) ViewFinder.findChildViewById(R.id.toolbar, view);
                                                        if (toolbar != null) {
                                                            missingId = R.id.video_view;
                                                            SequencePlayerView videoView = (SequencePlayerView) ViewFinder.findChildViewById(R.id.video_view, view);
                                                            if (videoView != null) {
                                                                // Reached only when all twelve child lookups
                                                                // succeed.
                                                                return new ActivityBinding(root, backgroundImage, bottomBg, buttons,
                                                                        contentFrame, frameOuter, hint, masked, progressBar, save,
                                                                        textOverlayView, toolbar, videoView);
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
                // Every failed lookup ends here, with a message naming the resource of missingId.
                // If this call returns, the method yields null.
                f3_2.j("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
                return binding;
            }
            case 1:
                // Creates a fresh text item and opens the editor on it.
                sequence2Activity.showTextEditor(sequence2Activity.createTextItem());
                return unit;
            case 2:
                // Kinds 2 to 5 go through getBinding(), so they depend on kind 0's binding already
                // being set on the activity.
                return sequence2Activity.getBinding().contentFrame;
            case 3:
                return sequence2Activity.getBinding().backgroundImage;
            case 4:
                return sequence2Activity.getBinding().videoView;
            case 5:
                return sequence2Activity.getBinding().textOverlayView;
            case 6:
                // The listener comes from the activity's dialogHolder lazy value, so evaluating
                // this kind also evaluates dialogHolder.
                return new AspectRatioDialog(sequence2Activity, sequence2Activity.currentIndex,
                        (AspectRatioSelectionListener) sequence2Activity.dialogHolder.getValue());
            case 7:
                return new BitmapVideoProcessor(sequence2Activity);
            case 8:
                // Each evaluation builds a new dialog with a new ColorSource bound to the
                // activity.
                return new ColorPickerDialog(sequence2Activity, new ColorSource(sequence2Activity));
            case 9:
                // Kind 9 and the default branch differ only in the boolean passed to
                // startSequenceActivity.
                Sequence2Activity.startSequenceActivity(sequence2Activity, false);
                return unit;
            // Kinds 10 and 11 show the dialogs held in menuController and loaderHolder. The casts
            // require those values to be the aspect-ratio and colour-picker dialogs.
            case 10:
                ((AspectRatioDialog) sequence2Activity.menuController.getValue()).show();
                return unit;
            case 11:
                ((ColorPickerDialog) sequence2Activity.loaderHolder.getValue()).show();
                return unit;
            case 12:
                // Opens the activity's text chooser and returns Unit.
                sequence2Activity.showTextChooser();
                return unit;
            default:
                Sequence2Activity.startSequenceActivity(sequence2Activity, true);
                return unit;
        }
    }
}
