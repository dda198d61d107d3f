/*
 * Export dialog that asks for an output file name and, when the duration is above zero, a
 * resolution and a quality. It then passes the choices to a four-argument callback. Each view
 * comes from a lazy value, and the binding is inflated on first use. onCreate wires the listeners
 * and gives each radio button a third of its group's width, either at once or after the group's
 * first layout. Size labels are recomputed through the main handler whenever a resolution or
 * quality button is checked. A confirm click builds the result and calls the callback; every click
 * dismisses the dialog.
 */
package app.result;

import android.os.Bundle;
import android.text.Editable;
import android.util.Size;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import ui.binding.ExportDialogBinding;
import app.image.ImageSizeCalculator;
import app.permissions.MainHandler;
import app.permissions.ViewUtils;
import app.picker.ClipInfo;
import utils.MathUtils;
import app.volume.MediaUtils;

import com.selletra.video.editor.R;
import com.selletra.video.widget.MultiLineRadioGroup;
import kotlin.jvm.functions.Function4;
import kotlin.text.Regex;
import kotlin.text.StringsKt;
import lang.LazyValue;

public final class FileNameDialog extends androidx.appcompat.app.AppCompatDialog implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    /**
     * Lazy binding. Every other lazy view below reads it through binding(), so all of them share
     * one inflated layout.
     */
    public final LazyValue binding$delegate;

    public final LazyValue cancelButton$delegate;

    public final LazyValue okButton$delegate;

    public final LazyValue qualityGroup$delegate;

    /**
     * Holds the binding's qualityContainer (provider index 4).
     */
    public final LazyValue bitrateRow$delegate;

    /**
     * Holds the binding's speedContainer (provider index 5). onCreate hides it when the duration
     * is above zero.
     */
    public final LazyValue sizeRow$delegate;

    public final LazyValue resolutionGroup$delegate;

    /**
     * Holds the binding's resolutionContainer (provider index 7).
     */
    public final LazyValue durationRow$delegate;

    public final LazyValue nameInput$delegate;

    /**
     * When zero, open hides the quality and resolution containers, and onCreate and onClick skip
     * all resolution and quality handling.
     */
    public final long durationMs;

    /**
     * Called with the normalized name, a Size or null, a bitrate, and a flag that is true when the
     * chosen option has no known resolution.
     */
    public final Function4 onConfirm;

    /**
     * Smaller of the clip's width and height. A 1280x720 clip gives 720, so the 720p and 1080p
     * options are hidden and 240p to 480p stay visible.
     */
    public final int maxDimension;

    public final java.lang.String defaultName;

    public final ClipInfo mediaInfo;

    /**
     * Matches runs of backslash, slash, double quote, colon, asterisk, question mark, pipe and
     * angle brackets.
     */
    public static final Regex INVALID_CHARS = new Regex("[\\\\/\":*?|<>]+");

    public FileNameDialog(AppCompatActivity context, ClipInfo info, long durationMs,
                          Function4 onConfirm, int defaults) {
        super(context, 0);
        MediaUtils.init(context);
        this.binding$delegate = new LazyValue(new DialogValueProvider(this, 0));
        this.cancelButton$delegate = new LazyValue(new DialogValueProvider(this, 1));
        this.okButton$delegate = new LazyValue(new DialogValueProvider(this, 2));
        this.qualityGroup$delegate = new LazyValue(new DialogValueProvider(this, 3));
        this.bitrateRow$delegate = new LazyValue(new DialogValueProvider(this, 4));
        this.sizeRow$delegate = new LazyValue(new DialogValueProvider(this, 5));
        this.resolutionGroup$delegate = new LazyValue(new DialogValueProvider(this, 6));
        this.durationRow$delegate = new LazyValue(new DialogValueProvider(this, 7));
        this.nameInput$delegate = new LazyValue(new DialogValueProvider(this, 8));
        // Bit 8 of defaults selects the clip's own duration instead of the given one
        this.durationMs = (defaults & 8) != 0 ? info.duration() : durationMs;
        this.onConfirm = onConfirm;
        this.mediaInfo = info;
        this.defaultName = info.name();
        // The smaller side is compared with each option's resolution in updateSizeLabels.
        this.maxDimension = Math.min(info.width, info.height);
    }

    public final MultiLineRadioGroup qualityGroup() {
        return ((MultiLineRadioGroup) this.qualityGroup$delegate.getValue());
    }

    public final MultiLineRadioGroup resolutionGroup() {
        return ((MultiLineRadioGroup) this.resolutionGroup$delegate.getValue());
    }

    public final ExportDialogBinding binding() {
        return ((ExportDialogBinding) this.binding$delegate.getValue());
    }

    public final void open() {
        // show runs onCreate on its first call, which sets the binding root as the content, so the
        // name is written into the input actually on screen.
        show();
        ((EditText) this.nameInput$delegate.getValue()).setText(this.defaultName);
        // Zero duration has no resolution or bitrate to choose, so both containers are removed
        // from layout.
        if (this.durationMs == 0L) {
            ((LinearLayout) this.durationRow$delegate.getValue()).setVisibility(View.GONE);
            ((LinearLayout) this.bitrateRow$delegate.getValue()).setVisibility(View.GONE);
        }

    }

    /**
     * Uses each resolution button's ID for its resolution, and hides every button whose resolution
     * is at least maxDimension. Each visible button gets a third of the group's width and a label
     * built from its tag and an estimated size. A button with an unknown ID resolves to 0, so it
     * stays visible whenever maxDimension is above 0.
     */
    public final void updateSizeLabels() {
        ViewGroup group = this.resolutionGroup();
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child == null) {
                com.applovin.impl.sdk.ad.g_2.x();
                return;
            }

            // Bitrate for this button's resolution, computed from the clip's info before the
            // quality factor is applied.
            int videoBitrate = MediaUtils.computeBitrate(resolutionOf(child), mediaInfo);
            ViewUtils.logDebug("FileNameDialog", new Object[]{"defaultSize=" + maxDimension + " videoBitrate=" + videoBitrate});
            if (maxDimension <= resolutionOf(child)) {

                child.getLayoutParams().width = 0;
                child.setVisibility(View.GONE);
            } else {

                child.getLayoutParams().width = this.resolutionGroup().getWidth() / 3;
                child.setVisibility(View.VISIBLE);

                // Quality factor: high gives 1.0, medium gives 0.8, and anything else, including
                // no selection, gives 0.6.
                float q = (qualityGroup().getCheckedRadioButtonId() == R.id.high) ?
                        1.0f :
                        (qualityGroup().getCheckedRadioButtonId() == R.id.medium) ?
                                0.8f : 0.6f;
                // Integer division happens before the float conversion, so 2500 ms becomes 2 s.
                // For example, q 0.8, video 2,000,000, audio 128,000 and 10 s give (1,600,000 +
                // 128,000) × 10 / 8 = 2,160,000, which is rounded and passed to d_2.q for the
                // label.
                float seconds = durationMs / 1000L;

                // Estimated output size: (video + audio bitrate) * seconds / 8
                String label = child.getTag() + "\n" + com.bumptech.glide.d_2.q(MathUtils.roundToLong((q * videoBitrate + mediaInfo.audioBitrate) * seconds / 8));
                ((RadioButton) child).setText(label);
            }
        }
        // Widths were changed directly on the layout params, which does not trigger a layout by
        // itself.
        this.resolutionGroup().requestLayout();
    }

    @Override
    public final void onCheckedChanged(RadioGroup rg, int checkedId) {
        // Both radio groups register this dialog, so a change in either one rebuilds every label.
        this.updateSizeLabels();
    }

    @Override
    public final void onClick(View v) {
        // Clicks on cancel, on any other view, or with a null view skip straight to dismiss.
        if (v != null && v.getId() == R.id.confirm) {


            Editable editable = ((EditText) this.nameInput$delegate.getValue()).getText();
            java.lang.String text = null;
            if (editable != null) {
                java.lang.String text2 = editable.toString();
                if (text2 != null) {
                    text = StringsKt.trim((CharSequence) text2).toString();
                }
            }

            java.lang.String fileName = text;
            // The double negation is simply isBlank. An empty or all-space entry falls back to the
            // clip's name.
            if (fileName == null || !!StringsKt.isBlank(text)) {

                fileName = this.defaultName;
            }


            Size size = null;
            // These defaults are sent when the duration is zero or no resolution button is
            // checked.
            Integer bitrate = 0;
            Boolean test = false;
            if (this.durationMs > 0L) {
                // With nothing checked the ID is -1, which finds no view, so the defaults stay.
                View option = this.findViewById(this.resolutionGroup().getCheckedRadioButtonId());
                if (option != null) {

                    int scale = resolutionOf(option);
                    int bitrate2 = MediaUtils.computeBitrate(resolutionOf(option), this.mediaInfo);
                    float r = 0.6f;

                    // The quality factor scales the bitrate and is truncated to int, so 2,000,000
                    // at medium becomes 1,600,000.
                    bitrate = (int) ((float) bitrate2 * (qualityGroup().getCheckedRadioButtonId() == R.id.high ? 1.0f : (qualityGroup().getCheckedRadioButtonId() == R.id.medium ? 0.8f : r)));
                    size = ImageSizeCalculator.scaledSize(scale, mediaInfo);
                    // True only when the checked button is none of the five known resolution IDs,
                    // because resolutionOf then returns 0.
                    test = scale == 0;
                }
            }
            // The name is normalized here, so the callback never receives the raw text.
            this.onConfirm.invoke(MathUtils.normalizeFileName(fileName), size, bitrate, test);
        }

        // Runs for every click, confirm included, so the dialog always closes after one press.
        this.dismiss();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window;
        if ((window = getWindow()) != null) {
            window.clearFlags(131072);
        }

        // Only the buttons or the back key can close the dialog, not a tap outside it.
        this.setCanceledOnTouchOutside(false);
        // The first binding() access inflates the layout. The lazy button lookups after it reuse
        // that same binding.
        this.setContentView(this.binding().getRoot());
        ((TextView) this.cancelButton$delegate.getValue()).setOnClickListener(this);
        ((TextView) this.okButton$delegate.getValue()).setOnClickListener(this);
        // Resolution and quality setup only apply when the duration is above zero.
        if (this.durationMs > 0L) {
            ((LinearLayout) this.sizeRow$delegate.getValue()).setVisibility(View.GONE);
            this.resolutionGroup().setOnCheckedChangeListener(this);

            View radioGroup = this.resolutionGroup();
            // Before the first layout the width is 0, so sizing is deferred to a one-shot layout
            // listener. Once laid out, a 900 px group gives 300 px per child.
            if (radioGroup.isLaidOut() && !radioGroup.isLayoutRequested()) {
                int childWidth = radioGroup.getWidth() / 3;
                int dp4 = ViewUtils.dpToPxRounded(4);
                ViewGroup group = this.resolutionGroup();

                for (int i = 0; i < group.getChildCount(); ++i) {
                    View child = group.getChildAt(i);
                    if (child == null) {
                        com.applovin.impl.sdk.ad.g_2.x();
                        return;
                    }

                    child.getLayoutParams().width = childWidth;
                    child.setPadding(0, dp4, 0, dp4);
                }
                // Labels are refreshed through the main handler after the widths are set, not
                // inline.
                MainHandler.postCoroutine(DialogRefresher.INSTANCE, this);
            } else {
                radioGroup.addOnLayoutChangeListener(new LayoutChangeHandler(this, 0));
            }

            this.qualityGroup().setOnCheckedChangeListener(this);
            radioGroup = this.qualityGroup();
            // Same check for the quality group, which gets widths only, with no padding and no
            // label refresh.
            if (radioGroup.isLaidOut() && !radioGroup.isLayoutRequested()) {
                int childWidth = radioGroup.getWidth() / 3;
                ViewGroup group = this.qualityGroup();

                for (int i = 0; i < group.getChildCount(); ++i) {
                    View child = group.getChildAt(i);
                    if (child == null) {
                        com.applovin.impl.sdk.ad.g_2.x();
                        return;
                    }

                    child.getLayoutParams().width = childWidth;
                }
            } else {
                radioGroup.addOnLayoutChangeListener(new LayoutChangeHandler(this, 1));
            }
        }

    }

    /**
     * Maps the five resolution button IDs to their heights. Any other ID gives 0, which onClick
     * treats as the test case.
     */
    public static int resolutionOf(View button) {
        int id = button.getId();
        if (id == R.id.r_240p) {
            return 240;
        }
        if (id == R.id.r_360p) {
            return 360;
        }
        if (id == R.id.r_480p) {
            return 480;
        }
        if (id == R.id.r_720p) {
            return 720;
        }
        if (id == R.id.r_1080p) {
            return 1080;
        }
        return 0;
    }
}
