/*
 * Export dialog where the user names the output and, when the clip has a nonzero duration, picks a
 * resolution and a quality, with each resolution button labelled by an estimated file size. Views
 * come from LazyValue holders built on DialogViewProvider indices. onCreate wires the buttons and
 * radio groups and sizes the radio children to a third of the group width, either at once or after
 * layout. Any check change reruns updateSizeLabels. On confirm, onClick cleans and shortens the
 * name, derives target size, bitrate and a format flag, and passes them to the Function4 callback;
 * both buttons then dismiss the dialog.
 */
package app.cutter.events;

import android.os.Bundle;
import android.text.Editable;
import android.util.Size;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.selletra.video.editor.R;
import com.selletra.video.widget.MultiLineRadioGroup;
import com.google.android.gms.internal.ads.v51;

import app.analytics.FirebaseHelper;
import app.databinding.ExportDialogBinding;
import kotlin.jvm.functions.Function4;
import androidx.appcompat.app.AppCompatActivity;
import lang.LazyValue;
import kotlin.Triple;
import utils.MathUtils;
import app.permissions.MainHandler;
import app.permissions.ViewUtils;
import app.picker.ClipInfo;
import app.text.PatternMatcher;
import format.SizeCalc;
import text.StringParseUtils;
import text.StringUtils;
import app.image.ImageSizeCalculator;
import app.volume.MediaUtils;

public final class FileNameDialog extends AppCompatDialog implements View.OnClickListener,
        RadioGroup.OnCheckedChangeListener {
    /**
     * Backslash, slash, double quote, colon, asterisk, question mark, pipe and angle brackets
     * cannot appear in file names; each run of them is one match for replace in onClick.
     */
    public static final PatternMatcher INVALID_FILENAME_PATTERN = new PatternMatcher("[\\\\/\":*?|<>]+");
    public final ClipInfo videoInfo;
    public final String fileName;
    public final long duration;
    /**
     * Always 1.0 here; it multiplies the duration in the size estimate.
     */
    public final float scale;
    public final Function4 callback;
    public final String appName;
    /**
     * Smaller side of the clip, e.g. 1920x1080 gives 1080; resolution options at or above it are
     * hidden.
     */
    public final int defaultSize;
    /**
     * Each holder wraps a DialogViewProvider built with this dialog and its own index from 0 to 8,
     * so swapping indices swaps which holder yields which view.
     */
    public final LazyValue binding;
    public final LazyValue cancelButton;
    public final LazyValue confirmButton;
    public final LazyValue qualityGroup;
    public final LazyValue metaRow;
    public final LazyValue hintRow;
    public final LazyValue resolutionGroup;
    public final LazyValue trimRow;
    public final LazyValue nameInput;

    public FileNameDialog(AppCompatActivity host, ClipInfo videoInfo, long duration, Function4 callback, int defaultsMask) {
        super(host, 0);
        String name = videoInfo.getDisplayName();
        // bit 8 of the mask means the duration argument was left at its default
        long clipDuration = (defaultsMask & 8) != 0 ? videoInfo.durationMs : duration;
        this.videoInfo = videoInfo;
        fileName = name;
        this.duration = clipDuration;
        scale = 1.0F;
        this.callback = callback;
        appName = MediaUtils.getAppName(host);
        defaultSize = Math.min(videoInfo.width, videoInfo.height);
        binding = new LazyValue(new DialogViewProvider(this, 0));
        cancelButton = new LazyValue(new DialogViewProvider(this, 1));
        confirmButton = new LazyValue(new DialogViewProvider(this, 2));
        qualityGroup = new LazyValue(new DialogViewProvider(this, 3));
        metaRow = new LazyValue(new DialogViewProvider(this, 4));
        hintRow = new LazyValue(new DialogViewProvider(this, 5));
        resolutionGroup = new LazyValue(new DialogViewProvider(this, 6));
        trimRow = new LazyValue(new DialogViewProvider(this, 7));
        nameInput = new LazyValue(new DialogViewProvider(this, 8));
    }

    /**
     * Any id outside the five listed heights yields 0, which onClick treats as the case for the
     * format flag.
     */
    public static int getVideoResolution(View view) {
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

    /**
     * Anything other than high or medium, including no selection, gives 0.6.
     */
    public final float getSelectedScale() {
        int checkedRadioButtonId = getQualityGroup().getCheckedRadioButtonId();
        if (checkedRadioButtonId == R.id.high) {
            return 1.0F;
        }
        if (checkedRadioButtonId == R.id.medium) {
            return 0.8F;
        }
        return 0.6F;
    }

    public final MultiLineRadioGroup getQualityGroup() {
        return (MultiLineRadioGroup) qualityGroup.getValue();
    }

    public final MultiLineRadioGroup getResolutionGroup() {
        return (MultiLineRadioGroup) resolutionGroup.getValue();
    }

    public final ExportDialogBinding getBinding() {
        return (ExportDialogBinding) binding.getValue();
    }

    /**
     * show() creates the dialog and runs onCreate first, so the content view is set before the
     * name field is filled.
     */
    public final void showDialog() {
        show();
        ((EditText) nameInput.getValue()).setText(fileName);
        if (duration == 0L) {
            // only allow rename
            ((LinearLayout) trimRow.getValue()).setVisibility(View.GONE);
            ((LinearLayout) metaRow.getValue()).setVisibility(View.GONE);
        }
        FirebaseHelper.logEvent(appName + " Filename Dialog");
    }

    public final void updateSizeLabels() {
        ViewGroup group = getResolutionGroup();
        int next;
        for (int index = 0; index < group.getChildCount(); index = next) {
            next = index + 1;
            View child = group.getChildAt(index);
            // A null child ends the pass early, skipping the requestLayout below.
            if (child == null) {
                com.applovin.impl.sdk.ad.g_2.x();
                return;
            }
            int videoResolution = getVideoResolution(child);
            // Bitrate is fetched and logged for every child, including ones about to be hidden.
            int bitrate = MediaUtils.getVideoBitrate(videoResolution, videoInfo);
            ViewUtils.debugLog("FileNameDialog",
                    new Object[]{v51.o(defaultSize, bitrate, "defaultSize=", " videoBitrate=")});
            // E.g. a 720x1280 clip has defaultSize 720, so the 1080 and 720 options hide and 480,
            // 360 and 240 show; a child whose id maps to 0 stays visible whenever defaultSize is
            // positive.
            if (defaultSize <= getVideoResolution(child)) {
                child.getLayoutParams().width = 0;
                child.setVisibility(View.GONE);
            } else {
                child.getLayoutParams().width = getResolutionGroup().getWidth() / 3;
                child.setVisibility(View.VISIBLE);
                // Estimate = (video bitrate × quality + audio bitrate) × seconds / 8, the division
                // turning bits into bytes; e.g. 1,000,000 × 0.8 + 128,000 over 10 s gives
                // 1,160,000.
                float videoRate = getSelectedScale() * bitrate;
                float seconds = duration * scale / 1000;
                String size = com.bumptech.glide.d_2.q(
                        MathUtils.roundToLong((videoRate + videoInfo.audioBitrate) * seconds / 8));
                ((RadioButton) child).setText(child.getTag() + "\n" + size);
            }
        }
        // Widths were changed directly on layout params, so the group must be laid out again for
        // them to apply.
        getResolutionGroup().requestLayout();
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // Both groups share this handler because quality scales every size label, not just the
        // resolution row.
        updateSizeLabels();
    }

    @Override
    public final void onClick(View v) {
        // Cancel, or a null view, skips the callback and only dismisses.
        if (v != null && v.getId() == R.id.confirm) {
            Editable text = ((EditText) nameInput.getValue()).getText();
            String n;
            if (text != null) {
                n = StringUtils.trim(text.toString()).toString();
            } else {
                n = null;
            }
            // A missing or blank entry falls back to the clip's display name.
            if (n == null || StringUtils.isBlank(n)) {
                n = fileName;
            }
            RadioButton radioButton;
            Triple options;
            // With zero duration or no checked resolution, findViewById yields null and the
            // defaults are no size, bitrate 0 and false.
            if (duration > 0L
                    && (radioButton = (RadioButton) findViewById(getResolutionGroup().getCheckedRadioButtonId())) != null) {
                int vs = getVideoResolution(radioButton);
                float videoBitrate = MediaUtils.getVideoBitrate(getVideoResolution(radioButton), videoInfo);
                int vb = (int) (getSelectedScale() * videoBitrate);
                // The flag is true only for the option mapping to 0, at high quality, with a path
                // containing "mp4" (checked with the third argument true).
                boolean justSmallerFormat = vs == 0 && getSelectedScale() == 1.0F
                        && StringParseUtils.contains(videoInfo.getPath(), "mp4", true);
                options = new Triple(ImageSizeCalculator.targetSize(vs, videoInfo), vb, justSmallerFormat);
            } else {
                options = new Triple(null, 0, Boolean.FALSE);
            }
            Size size = (Size) options.getFirst();
            int bitrate = ((Number) options.getSecond()).intValue();
            Boolean isJustSmallerFormat = (Boolean) options.getThird();
            String safeName = INVALID_FILENAME_PATTERN.replace(n);
            int length = safeName.length();
            // Names over 100 characters keep their first and last 50 around "...", e.g. 130
            // characters become 103; length is measured after cleaning.
            String shortName = length > 100
                    ? SizeCalc.concat(safeName.substring(0, 50), "...", safeName.substring(length - 50))
                    : safeName;
            callback.invoke(shortName, size, Integer.valueOf(bitrate), isJustSmallerFormat);
        }
        dismiss();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            // Clearing FLAG_ALT_FOCUSABLE_IM lets the soft keyboard open for the name field inside
            // the dialog window.
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }
        // Outside touches do not close the dialog, so only the two buttons end it.
        setCanceledOnTouchOutside(false);
        setContentView(getBinding().root);
        ((TextView) cancelButton.getValue()).setOnClickListener(this);
        ((TextView) confirmButton.getValue()).setOnClickListener(this);
        // The hint row hides and both pickers are wired only when there is a duration; rename-only
        // dialogs leave them untouched.
        if (duration > 0L) {
            ((LinearLayout) hintRow.getValue()).setVisibility(View.GONE);
            getResolutionGroup().setOnCheckedChangeListener(this);
            View resolutionView = getResolutionGroup();
            // Widths can be read only after layout; e.g. a 900 px group gives 300 px per child.
            // Otherwise a DialogLayoutListener of kind 0 is registered instead.
            if (resolutionView.isLaidOut() && !resolutionView.isLayoutRequested()) {
                int itemWidth = resolutionView.getWidth() / 3;
                int space = ViewUtils.dp(4);
                ViewGroup group = getResolutionGroup();
                int next;
                for (int index = 0; index < group.getChildCount(); index = next) {
                    next = index + 1;
                    View child = group.getChildAt(index);
                    if (child == null) {
                        com.applovin.impl.sdk.ad.g_2.x();
                        return;
                    }
                    child.getLayoutParams().width = itemWidth;
                    child.setPadding(0, space, 0, space);
                }
                // Queues DialogInvoker.INSTANCE with this dialog through MainHandler once the
                // children have their widths.
                MainHandler.post(DialogInvoker.INSTANCE, this);
            } else {
                resolutionView.addOnLayoutChangeListener(new DialogLayoutListener(this, 0));
            }
            getQualityGroup().setOnCheckedChangeListener(this);
            View qualityView = getQualityGroup();
            // The quality row gets the same third-width sizing without padding, deferring to a
            // kind 1 listener before layout.
            if (qualityView.isLaidOut() && !qualityView.isLayoutRequested()) {
                int itemWidth = qualityView.getWidth() / 3;
                ViewGroup group = getQualityGroup();
                int next;
                for (int index = 0; index < group.getChildCount(); index = next) {
                    next = index + 1;
                    View child = group.getChildAt(index);
                    if (child == null) {
                        com.applovin.impl.sdk.ad.g_2.x();
                        return;
                    }
                    child.getLayoutParams().width = itemWidth;
                }
            } else {
                qualityView.addOnLayoutChangeListener(new DialogLayoutListener(this, 1));
            }
        }
    }
}
