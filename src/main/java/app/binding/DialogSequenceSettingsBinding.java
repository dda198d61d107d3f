package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.viewbinding.ViewBinding;

/** View binding of R.layout.dialog_sequence_settings (a clip's fade in / fade out). */
public final class DialogSequenceSettingsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final AppCompatSeekBar fadeInBar;
    @NonNull
    public final TextView fadeInText;
    @NonNull
    public final AppCompatSeekBar fadeOutBar;
    @NonNull
    public final TextView fadeOutText;

    public DialogSequenceSettingsBinding(@NonNull LinearLayout rootView, @NonNull AppCompatSeekBar fadeInBar,
                                         @NonNull TextView fadeInText, @NonNull AppCompatSeekBar fadeOutBar,
                                         @NonNull TextView fadeOutText) {
        this.rootView = rootView;
        this.fadeInBar = fadeInBar;
        this.fadeInText = fadeInText;
        this.fadeOutBar = fadeOutBar;
        this.fadeOutText = fadeOutText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
