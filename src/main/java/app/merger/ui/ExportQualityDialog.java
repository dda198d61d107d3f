/*
 * Shows the export options: an output resolution, a quality level, and an estimated file size on
 * each resolution button, then passes the chosen height and bitrate with the quality level to
 * onConfirm. Bitrates come from scaledBitrate in kbps, go back to bits per second and are capped
 * at the original bitrate. When the duration is positive, onCreate reverses the resolution
 * buttons, drops those above maxOutputSize, checks the first and sizes buttons to a third of the
 * group width, at once or after layout. Check changes in either group rerun refreshBitrateLabels,
 * which reads the quality group and updates selectedQuality.
 */
package app.merger.ui;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.selletra.video.editor.R;
import com.selletra.video.widget.MultiLineRadioGroup;
import com.google.protobuf.f3_2;

import app.permissions.ViewUtils;
import app.sticker.LayoutChangeListener;
import ui.binding.ExportDialogBinding;
import androidx.appcompat.app.AppCompatActivity;
import app.guide.SwitchAction;
import numeric.Rounding;
import base.Lazies;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.Pair;

public final class ExportQualityDialog extends androidx.appcompat.app.AppCompatDialog implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    public final long durationMs;
    public final int originalBitrate;
    public final int originalSize;
    public final int maxOutputSize;
    public final SequenceActionHandler onConfirm;
    public QualityLevel selectedQuality;
    public final Object binding$delegate;

    public ExportQualityDialog(AppCompatActivity activity, long durationMs, int originalBitrate, int originalSize, int maxOutputSize, SequenceActionHandler onConfirm) {
        super(activity, 0);
        this.durationMs = durationMs;
        this.originalBitrate = originalBitrate;
        this.originalSize = originalSize;
        this.maxOutputSize = maxOutputSize;
        this.onConfirm = onConfirm;
        // Starts as High; readSelectedQuality overwrites it whenever labels are refreshed or
        // confirm is pressed.
        this.selectedQuality = QualityLevel.High;
        SwitchAction initializer = new SwitchAction(this, 7);
        Rect rect = ViewUtils.sharedRect;
        // NONE asks for a lazy value with no synchronization, so the binding should first be
        // reached from one thread.
        this.binding$delegate = Lazies.create(LazyThreadSafetyMode.NONE, initializer);
    }

    /**
     * Maps a resolution button's id to its output height; a view with any other id gives 0.
     */
    public static int resolutionFor(View view) {
        int id = view.getId();
        if (id == R.id.r_1080p) {
            return 1080;
        }
        if (id == R.id.r_720p) {
            return 720;
        }
        if (id == R.id.r_480p) {
            return 480;
        }
        if (id == R.id.r_360p) {
            return 360;
        }
        if (id == R.id.r_240p) {
            return 240;
        }
        return 0;
    }

    public final int bitrateForButton(View button) {
        int id = button.getId();
        int bitrate = this.originalBitrate;
        // An unknown id falls back to the original kbps, truncated by integer division. Example:
        // original 4,000,000 bits/s, size 1080, maxOutputSize 1080; the 720 button gives 4000 ×
        // (720/1080)² ≈ 1777 kbps, and times 1000 that is 1,777,000, below the cap.
        return Math.min(bitrate,
                (id == R.id.r_1080p ? this.scaledBitrate(1080)
                : id == R.id.r_720p ? this.scaledBitrate(720)
                : id == R.id.r_480p ? this.scaledBitrate(480)
                : id == R.id.r_360p ? this.scaledBitrate(360)
                : id == R.id.r_240p ? this.scaledBitrate(240) : bitrate / 1000)
                * 1000);
    }

    // Scales the original bitrate (in kbps) by the squared ratio of target height to original size.
    public final int scaledBitrate(int targetHeight) {
        int bitrate = this.originalBitrate;
        int kbps = bitrate / 1000;
        // Only targets below maxOutputSize are scaled; at or above it the original kbps returns
        // unchanged. A target above originalSize gives a ratio over 1 and a larger value, which
        // bitrateForButton caps at the original.
        if (this.maxOutputSize > targetHeight) {
            return (int) (Math.pow((double) targetHeight / this.originalSize, 2.0) * (bitrate / 1000.0F));
        }

        return kbps;
    }

    public final float readSelectedQuality() {
        // Factors are high 1.0, medium 0.8, and 0.6 for anything else, including no checked
        // button. Storing the level here is a side effect that onClick depends on.
        int checkedId = this.getBinding().qualityGroup.getCheckedRadioButtonId();
        if (checkedId == R.id.high) {
            this.selectedQuality = QualityLevel.High;
            return 1.0F;
        }
        if (checkedId == R.id.medium) {
            this.selectedQuality = QualityLevel.Medium;
            return 0.8F;
        }
        this.selectedQuality = QualityLevel.Low;
        return 0.6F;
    }

    public final ExportDialogBinding getBinding() {
        return (ExportDialogBinding) ((Lazy) this.binding$delegate).getValue();
    }

    public final ExportDialogBinding binding() {
        return getBinding();
    }

    public final void refreshBitrateLabels() {
        float quality = this.readSelectedQuality();
        ViewGroup group = this.getBinding().resolutionGroup;
        for (int index = 0; index < group.getChildCount(); index++) {
            View child = group.getChildAt(index);
            // A null child ends the refresh early, leaving the later labels and the relayout
            // request undone.
            if (child == null) {
                com.applovin.impl.sdk.ad.g_2.x();
                return;
            }

            // Video bitrate plus a fixed 128 kbps for audio, converted to an estimated size in bytes.
            float totalBitrate = this.bitrateForButton(child) * quality + 128000;
            // durationMs / 1000 is long division, so partial seconds drop: 1,500 ms counts as 1 s.
            // Example: 60,000 ms and 1,777,000 bits/s at high quality give 60 × 1,905,000 / 8 =
            // 14,287,500 bytes.
            long estimatedBytes = Rounding.roundToLong(this.durationMs / 1000 * totalBitrate / 8);
            // Each child's tag is the first line and the estimated size the second; the cast means
            // every child of the group must be a RadioButton.
            String label = child.getTag() + "\n" + com.bumptech.glide.d_2.q(estimatedBytes);
            ((RadioButton) child).setText(label);
        }

        this.getBinding().resolutionGroup.requestLayout();
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        this.refreshBitrateLabels();
    }

    @Override
    public final void onClick(View view) {
        // Only a click on the view with id confirm reports a result; every other click just
        // dismisses.
        if (view != null && view.getId() == R.id.confirm) {
            RadioButton selected = (RadioButton) this.findViewById(this.getBinding().resolutionGroup.getCheckedRadioButtonId());
            Pair result;
            if (selected != null) {
                int outputHeight = resolutionFor(selected);
                float bitrate = this.bitrateForButton(selected);
                // This call also sets selectedQuality, which is read below, so it must come first.
                // The scaled value leaves out the 128 kbps audio part that the label estimate
                // adds.
                int scaled = (int) (this.readSelectedQuality() * bitrate);
                result = new Pair(outputHeight, scaled);
            } else {
                // With nothing checked, the result is the larger of 540 and maxOutputSize at the
                // original bitrate, and selectedQuality keeps whatever value it last had.
                result = new Pair(Math.max(540, this.maxOutputSize), this.originalBitrate);
            }

            QualityLevel quality = this.selectedQuality;
            this.onConfirm.invoke(result, quality);
        }

        // Dismissal follows every click, after onConfirm when confirm was pressed.
        this.dismiss();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Object[] message = new Object[1];
        message[0] = "originalBitrate:" + this.originalBitrate + " originalSize:" + this.originalSize + " maxOutputSize:" + this.maxOutputSize;
        ViewUtils.logDebug("Output", message);
        int qualityIndex = 0;
        this.setCanceledOnTouchOutside(false);
        this.setContentView(this.getBinding().rootView);
        ExportDialogBinding binding = this.getBinding();
        // The file name row is not used here: the export name is made from the clips.
        View skipped = binding.titleContainer;
        MultiLineRadioGroup qualityGroup = binding.qualityGroup;
        MultiLineRadioGroup qualityGroupBottom = binding.resolutionGroup;
        skipped.setVisibility(View.GONE);
        binding.confirmButton.setOnClickListener(this);
        binding.cancelButton.setOnClickListener(this);
        // All reordering, sizing and listener setup needs a positive duration; otherwise the
        // groups keep the layout's order and widths and no check listener is set, so labels are
        // never computed.
        if (this.durationMs > 0L) {
            qualityGroupBottom.removeViews(0, 1);
            // The shared layout lists the sizes from smallest to largest: this dialog lists them
            // from largest to smallest, so that the oversized ones lead.
            for (int index = 1; index < qualityGroupBottom.getChildCount(); index++) {
                // Moving the child at index to the front at each step reverses the list: [a,b,c,d]
                // becomes [b,a,c,d], then [c,b,a,d], then [d,c,b,a].
                View child = qualityGroupBottom.getChildAt(index);
                qualityGroupBottom.removeViewAt(index);
                qualityGroupBottom.addView(child, 0);
            }
            // Counts leading resolutions above the maximum output size, always keeping at least one.
            int tooLarge = 0;
            for (int index = 0; index < qualityGroupBottom.getChildCount(); index++) {
                View child = qualityGroupBottom.getChildAt(index);
                if (child == null) {
                    com.applovin.impl.sdk.ad.g_2.x();
                    return;
                }

                // The buttons run from largest to smallest, so the oversized ones are the leading ones.
                if (resolutionFor(child) > this.maxOutputSize && tooLarge < qualityGroupBottom.getChildCount() - 1) {
                    tooLarge++;
                }
            }

            if (tooLarge > 0) {
                qualityGroupBottom.removeViews(0, tooLarge);
            }

            // An empty group goes to the else branch, which skips checking, listeners and sizing.
            if (qualityGroupBottom.getChildCount() > 0) {
                View first = qualityGroupBottom.getChildAt(0);
                if (first == null) {
                    com.applovin.impl.sdk.ad.g_2.x();
                    return;
                }

                // The check is made before the listener is attached, so it triggers no refresh;
                // labels are filled by the direct call below or after layout.
                qualityGroupBottom.check(first.getId());
                qualityGroupBottom.setOnCheckedChangeListener(this);
                // Widths need a measured group, so sizing waits for a layout change when the group
                // is not laid out yet or has a layout pending.
                if (qualityGroupBottom.isLaidOut() && !qualityGroupBottom.isLayoutRequested()) {
                    // Example: a 900 px group gives each button 300 px, with 4 dp of top and
                    // bottom padding.
                    int width = qualityGroupBottom.getWidth() / 3;
                    int padding = ViewUtils.dpToPxRounded(4);
                    for (int index = 0; index < qualityGroupBottom.getChildCount(); index++) {
                        View child = qualityGroupBottom.getChildAt(index);
                        if (child == null) {
                            com.applovin.impl.sdk.ad.g_2.x();
                            return;
                        }

                        child.getLayoutParams().width = width;
                        child.setPadding(0, padding, 0, padding);
                    }

                    this.refreshBitrateLabels();
                } else {
                    qualityGroupBottom.addOnLayoutChangeListener(new LayoutChangeListener(1, binding, this));
                }

                qualityGroup.setOnCheckedChangeListener(this);
                // The same rule holds for the quality group; this return ends onCreate, since
                // nothing follows this block.
                if (!qualityGroup.isLaidOut() || qualityGroup.isLayoutRequested()) {
                    qualityGroup.addOnLayoutChangeListener(new ThirdWidthLayoutListener(binding, 0));
                    return;
                }

                int width = qualityGroup.getWidth() / 3;
                for (; qualityIndex < qualityGroup.getChildCount(); qualityIndex++) {
                    View child = qualityGroup.getChildAt(qualityIndex);
                    if (child == null) {
                        com.applovin.impl.sdk.ad.g_2.x();
                        return;
                    }

                    child.getLayoutParams().width = width;
                }
            } else {
                f3_2.l("Sequence is empty.");
            }
        }
    }
}
