package split.internal;

import android.os.Bundle;
import android.util.Size;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialog;

import app.picker.ClipInfo;
import app.text.PatternMatcher;
import kotlin.jvm.functions.Function4;
import lang.LazyValue;
import ui.binding.ExportDialogBinding;

/**
 * File name dialog of the split screen: asks for the base name of the parts and passes
 * (name, Size, quality, keepAudio) to the callback on confirm. Characters that file systems reject
 * are replaced by "_". The parts keep the clip's size and quality (0 = source bitrate).
 */
public final class FilenameDialog extends AppCompatDialog implements View.OnClickListener {
    /** Runs of characters that file systems commonly reject in names. */
    public static final PatternMatcher pattern = new PatternMatcher("[\\\\/\":*?|<>]+");

    public final ClipInfo clip;
    public final int count;
    public final Function4 callback;
    public final String defaultName;
    public final long durationMs;
    public final String tag = "Split";
    public final LazyValue<ExportDialogBinding> bindingLazy;
    public final LazyValue<EditText> nameInputLazy;
    public final LazyValue<View> sizeRowLazy;
    public final LazyValue<View> durationRowLazy;

    public FilenameDialog(AppCompatActivity activity, ClipInfo clip, int count, Function4 callback) {
        super(activity, 0);
        this.clip = clip;
        this.count = count;
        this.callback = callback;
        this.defaultName = clip.name();
        this.durationMs = clip.getDuration();
        this.bindingLazy = new LazyValue<>(() -> ExportDialogBinding.inflate(getLayoutInflater()));
        this.nameInputLazy = new LazyValue<>(() -> bindingLazy.getValue().fileNameInput);
        this.sizeRowLazy = new LazyValue<>(() -> bindingLazy.getValue().resolutionContainer);
        this.durationRowLazy = new LazyValue<>(() -> bindingLazy.getValue().qualityContainer);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ExportDialogBinding binding = bindingLazy.getValue();
        setContentView(binding.getRoot());
        // The parts keep the clip's own resolution and quality, so only the name is asked for.
        binding.qualityContainer.setVisibility(View.GONE);
        binding.resolutionContainer.setVisibility(View.GONE);
        binding.cancelButton.setOnClickListener(this);
        binding.confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        ExportDialogBinding binding = bindingLazy.getValue();
        if (v == binding.confirmButton) {
            String name = pattern.replace(nameInputLazy.getValue().getText().toString().trim(), "_");
            if (name.isEmpty()) {
                nameInputLazy.getValue().setError(getContext().getString(com.selletra.video.editor.R.string.split_name_empty));
                return;
            }
            dismiss();
            // the picture's size as shown (a quarter-turn rotation tag swaps the stored sides)
            callback.invoke(name, new Size(clip.dimensions().getFirst(), clip.dimensions().getSecond()), 0, Boolean.TRUE);
        } else {
            dismiss();
        }
    }
}
