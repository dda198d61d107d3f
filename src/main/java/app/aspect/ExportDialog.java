/*
 * Dialog where the user names an export and picks a quality option, then hands the result to a
 * callback. On the confirm click it trims the typed name and falls back to defaultName when the
 * name is blank. It maps the checked radio button to a share of bitrate, replaces characters not
 * allowed in file names, shortens long names and passes the name and the rate to onConfirm. Every
 * click ends by dismissing the dialog. onCreate labels each option with an estimated file size
 * once the radio group has a width. All views are reached through LazyValue fields, each built
 * from an ExportDialogProvider with its own index.
 */
package app.aspect;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selletra.video.editor.R;
import com.selletra.video.widget.MultiLineRadioGroup;

import app.volume.MediaUtils;
import ui.binding.ExportDialogBinding;
import format.SizeCalc;
import androidx.appcompat.app.AppCompatActivity;
import lang.LazyValue;
import utils.MathUtils;
import app.text.PatternMatcher;
import text.StringUtils;

public final class ExportDialog extends androidx.appcompat.app.AppCompatDialog implements View.OnClickListener {
    /**
     * Matches runs of characters that are not allowed in file names, such as slashes, quotes,
     * colons, asterisks, question marks, pipes and angle brackets.
     */
    public static final PatternMatcher INVALID_FILENAME_CHARS = new PatternMatcher("[\\\\/\":*?|<>]+");
    /**
     * Used as the file name when the typed name is missing, empty or blank.
     */
    public final String defaultName;
    /**
     * Clip length in milliseconds, read only for the size estimates in onCreate.
     */
    public final long durationMs;
    /**
     * Base bitrate that rateFactor scales, both for the rate sent to onConfirm and for the size
     * labels.
     */
    public final int bitrate;
    /**
     * Called once on confirm with the final file name and the rate as an Integer.
     */
    public final ResultLambda onConfirm;
    public final String outputFolder;
    /**
     * Views are fetched with getValue and cast where used: the name input to EditText, the group
     * to MultiLineRadioGroup, the buttons to TextView and the panels to LinearLayout.
     */
    public final LazyValue binding;
    public final LazyValue lowButton;
    public final LazyValue highButton;
    public final LazyValue radioGroup;
    public final LazyValue infoPanel;
    public final LazyValue sizePanel;
    public final LazyValue nameInput;

    public ExportDialog(AppCompatActivity activity, String defaultName, long durationMs, int bitrate, ResultLambda onConfirm) {
        // A theme id of 0 lets AppCompatDialog take the default dialog theme from the activity.
        super(activity, 0);
        this.defaultName = defaultName;
        this.durationMs = durationMs;
        this.bitrate = bitrate;
        this.onConfirm = onConfirm;
        outputFolder = MediaUtils.getScreenName(activity);
        binding = new LazyValue(new ExportDialogProvider(this, 0));
        lowButton = new LazyValue(new ExportDialogProvider(this, 1));
        highButton = new LazyValue(new ExportDialogProvider(this, 2));
        radioGroup = new LazyValue(new ExportDialogProvider(this, 3));
        new LazyValue(new ExportDialogProvider(this, 4));
        infoPanel = new LazyValue(new ExportDialogProvider(this, 5));
        new LazyValue(new ExportDialogProvider(this, 6));
        sizePanel = new LazyValue(new ExportDialogProvider(this, 7));
        nameInput = new LazyValue(new ExportDialogProvider(this, 8));
    }

    /**
     * Maps an option view to a share of the bitrate by its id: high keeps 1.0, medium 0.8, and any
     * other view, such as low, 0.5. For example, a bitrate of 2,500,000 on medium gives 2,000,000.
     */
    public static float rateFactor(View view) {
        int id = view.getId();
        if (id == R.id.high) {
            return 1.0F;
        }
        if (id == R.id.medium) {
            return 0.8F;
        }
        return 0.5F;
    }

    public final ExportDialogBinding getBinding() {
        return (ExportDialogBinding) binding.getValue();
    }

    @Override
    public final void onClick(View view) {
        if (view != null && view.getId() == R.id.confirm) {
            Editable text = ((EditText) nameInput.getValue()).getText();
            String str;
            String name;
            // A null Editable or string leaves name null, and the check below then replaces it
            // with defaultName.
            if (text != null && (str = text.toString()) != null) {
                name = StringUtils.trim(str).toString();
            } else {
                name = null;
            }
            if (name == null || StringUtils.isBlank(name)) {
                name = defaultName;
            }
            // The checked option is found by its id in the whole dialog. The rate is the option's
            // factor times bitrate, rounded, so a factor of 0.5 on 3,000,000 gives 1,500,000.
            View button = findViewById(((MultiLineRadioGroup) radioGroup.getValue()).getCheckedRadioButtonId());
            int rate = MathUtils.roundToInt(rateFactor(button) * bitrate);
            // The pattern matches whole runs, so each run becomes one underscore: "a//b" becomes
            // "a_b", and "x:y?z" becomes "x_y_z".
            String cleaned = INVALID_FILENAME_CHARS.replace(name, "_");
            // Length is measured after cleaning. A 100-character name is kept whole, while a
            // 101-character name is cut to its first and last 50 characters.
            int length = cleaned.length();
            // Long names keep their first and last 50 characters around an ellipsis
            String shortened = length > 100
                    ? SizeCalc.join(cleaned.substring(0, 50), "...", cleaned.substring(length - 50))
                    : cleaned;
            Integer boxedRate = rate;
            // The rate is boxed because onConfirm takes object arguments.
            onConfirm.invoke(shortened, boxedRate);
        }
        dismiss();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Touches outside the dialog do not cancel it.
        setCanceledOnTouchOutside(false);
        setContentView(getBinding().getRoot());
        ((TextView) lowButton.getValue()).setOnClickListener(this);
        ((TextView) highButton.getValue()).setOnClickListener(this);
        ((LinearLayout) infoPanel.getValue()).setVisibility(View.GONE);
        ((LinearLayout) sizePanel.getValue()).setVisibility(View.GONE);
        LazyValue group = radioGroup;
        View groupView = (MultiLineRadioGroup) group.getValue();
        // Child widths are only meaningful after layout. If the group is already laid out with no
        // pending request, the labels are filled in now and the method returns. Otherwise it skips
        // to adding a ViewLayoutListener to the group.
        if (groupView.isLaidOut() && !groupView.isLayoutRequested()) {
            // Integer division gives each option a third of the group width, so 901 px becomes 300
            // px each.
            int width = groupView.getWidth() / 3;
            ViewGroup buttons = (MultiLineRadioGroup) group.getValue();
            int next;
            for (int index = 0; index < buttons.getChildCount(); index = next) {
                next = index + 1;
                View child = buttons.getChildAt(index);
                if (child == null) {
                    com.applovin.impl.sdk.ad.g_2.x();
                    break;
                }
                // The width is written into the existing layout params without a requestLayout
                // call.
                child.getLayoutParams().width = width;
                // Estimated file size shown under each quality option
                float totalRate = rateFactor(child) * bitrate + 128000;
                // The estimate is seconds times bits per second, divided by 8, in bytes.
                // durationMs / 1000 is long division, so partial seconds drop out. For example,
                // 90,500 ms on high with a bitrate of 2,000,000 gives 90 × 2,128,000 / 8 =
                // 23,940,000.
                long size = MathUtils.roundToLong(durationMs / 1000 * totalRate / 8);
                String pretty = com.bumptech.glide.d_2.q(size);
                TextView label;
                if (child instanceof TextView) {
                    label = (TextView) child;
                } else {
                    label = null;
                }
                // Only TextView children get the size, which is appended on a new line after their
                // existing text.
                if (label != null) {
                    label.append("\n".concat(pretty));
                }
            }
            return;
        }
        groupView.addOnLayoutChangeListener(new ViewLayoutListener(this, 0));
    }
}
