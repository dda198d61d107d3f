/*
 * Supplies the views of the sequence settings dialog on demand. Kind 0 inflates the layout and
 * builds the binding, checking the four child views in order. Kinds 1 to 3 and the default each
 * return one view from the dialog's binding, so whichever runs first forces kind 0 through
 * bindingLazy. SequenceSettingsDialog wraps each kind in its own lazy holder.
 */
package app.merger.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import app.binding.DialogSequenceSettingsBinding;
import views.ViewFinder;
import kotlin.jvm.functions.Function0;

import com.selletra.video.editor.R;
import com.google.protobuf.f3_2;

public final class DialogViewProvider implements Function0 {
    public final int kind;
    public final SequenceSettingsDialog dialog;

    public DialogViewProvider(SequenceSettingsDialog sequenceSettingsDialog, int i) {
        this.kind = i;
        this.dialog = sequenceSettingsDialog;
    }

    @Override // app.util.Supplier
    public final Object invoke() {
        SequenceSettingsDialog sequenceSettingsDialog = this.dialog;
        switch (this.kind) {
            case 0:
                LayoutInflater layoutInflater = sequenceSettingsDialog.activity.getLayoutInflater();
                // Inflated with no parent because the root becomes the dialog's content view in
                // onCreate.
                View view = layoutInflater.inflate(R.layout.dialog_sequence_settings, null, false);
                int i = R.id.fade_in;
                AppCompatSeekBar appCompatSeekBar = (AppCompatSeekBar) ViewFinder.findChildView(R.id.fade_in, view);
                if (appCompatSeekBar != null) {
                    int i2 = R.id.fade_in_text;
                    TextView textView = (TextView) ViewFinder.findChildView(R.id.fade_in_text, view);
                    if (textView != null) {
                        int i3 = R.id.fade_out;
                        AppCompatSeekBar appCompatSeekBar2 = (AppCompatSeekBar) ViewFinder.findChildView(R.id.fade_out, view);
                        if (appCompatSeekBar2 != null) {
                            int i4 = R.id.fade_out_text;
                            TextView textView2 = (TextView) ViewFinder.findChildView(R.id.fade_out_text, view);
                            if (textView2 != null) {
                                return new DialogSequenceSettingsBinding((LinearLayout) view, appCompatSeekBar, textView, appCompatSeekBar2, textView2);
                            }
                            // i holds the id of the first missing child so the message can name
                            // it; e.g. if fade_in_text is absent, i is set to fade_in_text's id.
                            i = i4;
                        } else {
                            i = i3;
                        }
                    } else {
                        i = i2;
                    }
                }
                String resourceName = view.getResources().getResourceName(i);
                // The message names the missing view by its resource name.
                f3_2.j("Missing required view with ID: ".concat(resourceName));
                return null;
            case 1:
                return ((DialogSequenceSettingsBinding) sequenceSettingsDialog.bindingLazy.getValue()).fadeInBar;
            case 2:
                return ((DialogSequenceSettingsBinding) sequenceSettingsDialog.bindingLazy.getValue()).fadeInText;
            case 3:
                return ((DialogSequenceSettingsBinding) sequenceSettingsDialog.bindingLazy.getValue()).fadeOutBar;
            default:
                return ((DialogSequenceSettingsBinding) sequenceSettingsDialog.bindingLazy.getValue()).fadeOutText;
        }
    }
}
