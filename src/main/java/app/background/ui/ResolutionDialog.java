/*
 * Export dialog in which the user picks an output resolution and quality, with an estimated file
 * size shown for each resolution. Its views come lazily from DialogViewProvider, one LazyValue per
 * index. Changing either radio group reruns refreshSizeHints, which hides resolutions that do not
 * fit the source and labels the rest. Confirming sends a cleaned file name, a target Size and a
 * bitrate to the SaveCallback. The dialog dismisses on any click.
 */
package app.background.ui;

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

import com.selletra.video.editor.R;
import com.selletra.video.widget.MultiLineRadioGroup;

import app.callback.SaveCallback;
import app.permissions.MainHandler;
import app.permissions.ViewUtils;
import ui.binding.ExportDialogBinding;
import androidx.appcompat.app.AppCompatActivity;
import app.image.ImageSizeCalculator;
import lang.LazyValue;
import utils.MathUtils;
import app.picker.ClipInfo;
import app.text.PatternMatcher;
import text.StringUtils;
import format.SizeCalc;
import app.volume.MediaUtils;

public final class ResolutionDialog extends androidx.appcompat.app.AppCompatDialog implements View.OnClickListener,
		RadioGroup.OnCheckedChangeListener {

	// Characters that are not allowed in file names
	public static final PatternMatcher ILLEGAL_FILENAME_REGEX = new PatternMatcher("[\\\\/\":*?|<>]+");

	public final ClipInfo videoInfo;
	public final Size videoSize;
	public final String defaultName;
	public final int maxSide;
	public final long durationMs;
	/**
	 * Always 1.0, so it leaves the size estimate unchanged.
	 */
	public final float ratio;
	public final SaveCallback saveCallback;
	public final LazyValue bindingLazy;
	public final LazyValue firstOptionView;
	public final LazyValue secondOptionView;
	public final LazyValue qualityGroupLazy;
	public final LazyValue thirdOptionView;
	public final LazyValue hintLayoutLazy;
	public final LazyValue resolutionGroupLazy;
	public final LazyValue fourthOptionLazy;
	public final LazyValue fileNameInputLazy;
	public final String defaultDirectory;
	/**
	 * Comes from videoSize, while maxSide comes from the clip's own width and height.
	 * refreshSizeHints compares each resolution with this value and uses maxSide only to gate the
	 * option that resolves to 0.
	 */
	public final int minSideLength;

	public ResolutionDialog(
			final AppCompatActivity activity,
			final ClipInfo videoInfo,
			final Size videoSize,
			final SaveCallback saveCallback
	) {
		super(activity, 0);
		// Metadata is loaded first, so name, max side and duration hold the loaded values of
		// the clip.
		videoInfo.loadMetadata();
		this.videoInfo = videoInfo;
		this.videoSize = videoSize;
		this.defaultName = videoInfo.name();
		this.maxSide = Math.max(videoInfo.width, videoInfo.height);
		this.durationMs = videoInfo.duration;
		this.ratio = 1.0F;
		this.saveCallback = saveCallback;
		this.bindingLazy = new LazyValue(new DialogViewProvider(this, 0));
		this.firstOptionView = new LazyValue(new DialogViewProvider(this, 1));
		this.secondOptionView = new LazyValue(new DialogViewProvider(this, 2));
		this.qualityGroupLazy = new LazyValue(new DialogViewProvider(this, 3));
		this.thirdOptionView = new LazyValue(new DialogViewProvider(this, 4));
		this.hintLayoutLazy = new LazyValue(new DialogViewProvider(this, 5));
		this.resolutionGroupLazy = new LazyValue(new DialogViewProvider(this, 6));
		this.fourthOptionLazy = new LazyValue(new DialogViewProvider(this, 7));
		this.fileNameInputLazy = new LazyValue(new DialogViewProvider(this, 8));
		this.defaultDirectory = MediaUtils.getScreenName(activity);
		minSideLength = Math.min(videoSize.getWidth(), videoSize.getHeight());
	}

	/**
	 * Maps each resolution radio button to its pixel height. Any view with another id yields 0.
	 */
	public static int resolutionOf(View view) {
		int id = view.getId();
		if (id == R.id.r_1080p) {
			return 1080;
		} else if (id == R.id.r_720p) {
			return 720;
		} else if (id == R.id.r_480p) {
			return 480;
		} else if (id == R.id.r_360p) {
			return 360;
		} else if (id == R.id.r_240p) {
			return 240;
		} else {
			return 0;
		}
	}

	public final MultiLineRadioGroup getQualityGroup() {
		return (MultiLineRadioGroup) this.qualityGroupLazy.getValue();
	}

	public final MultiLineRadioGroup getResolutionGroup() {
		return (MultiLineRadioGroup) this.resolutionGroupLazy.getValue();
	}

	public final ExportDialogBinding getBinding() {
		return (ExportDialogBinding) this.bindingLazy.getValue();
	}

	public final void refreshSizeHints() {
		int qualityId = getQualityGroup().getCheckedRadioButtonId();
		// High quality keeps the full estimate, medium keeps 0.8 of it and any other choice keeps
		// 0.6.
		float quality = qualityId == R.id.high ? 1.0F
				: qualityId == R.id.medium ? 0.8F : 0.6F;
		ViewGroup group = getResolutionGroup();

		for (int index = 0; index < group.getChildCount(); ++index) {
			View item = group.getChildAt(index);
			if (item == null) {
				// raises the index-out-of-bounds error for a missing child
				com.applovin.impl.sdk.ad.g_2.x();
				return;
			}
			// An option stays visible only when the short side exceeds its height, and a 0 option
			// also needs maxSide of at most 1080. For example, a short side of 720 hides 1080 and
			// 720 but shows 480, 360 and 240.
			if (minSideLength > resolutionOf(item)) {
				int maxSide = this.maxSide;
				if (maxSide <= 1080 || resolutionOf(item) != 0) {
					item.getLayoutParams().width = getResolutionGroup().getWidth() / 3;
					item.setVisibility(View.VISIBLE);
					int rr = resolutionOf(item);
					ClipInfo videoInfo = this.videoInfo;
					int frameRate = videoInfo.bitrate;
					float mr = MediaUtils.estimateBitrate(rr, Math.min(videoInfo.width, videoInfo.height), maxSide, frameRate) * quality;
					// Duration is turned into seconds and multiplied by mr, then divided by 8 and
					// rounded. For example, 10000 ms with mr of 800000 gives 10 × 800000 / 8 =
					// 1000000 before formatting.
					String sizeText = com.bumptech.glide.d_2.q(MathUtils.roundToLong(durationMs * ratio / 1000 * mr / 8));
					String hint = item.getTag() + "\n" + sizeText;
					((RadioButton) item).setText(hint);
					continue;
				}
			}
			// Hidden options get zero width so they take no space in the group.
			item.getLayoutParams().width = 0;
			item.setVisibility(View.GONE);
		}

		getResolutionGroup().requestLayout();
	}

	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		refreshSizeHints();
	}

	@Override
	public final void onClick(View v) {
		// Only the confirm button saves; every other click just dismisses.
		if (v != null && v.getId() == R.id.confirm) {
			Editable var3 = ((EditText) this.fileNameInputLazy.getValue()).getText();
			String input;
			String fileName;
			if (var3 != null && (input = var3.toString()) != null) {
				fileName = StringUtils.trim(input).toString();
			} else {
				fileName = null;
			}
			// An empty or blank name falls back to the clip's name without extension.
			if (fileName == null || StringUtils.isBlank(fileName)) {
				fileName = this.defaultName;
			}
			View var5 = this.findViewById(this.getResolutionGroup().getCheckedRadioButtonId());
			RadioButton button = (RadioButton) var5;
			int mr = resolutionOf(button);
			int itemResolution = resolutionOf(button);
			ClipInfo videoInfo = this.videoInfo;
			int frameRate = videoInfo.bitrate;
			float bitrate = MediaUtils.estimateBitrate(itemResolution, Math.min(videoInfo.width, videoInfo.height), maxSide, frameRate);
			int qr = getQualityGroup().getCheckedRadioButtonId();
			int finalBitrate = (int) ((qr == R.id.high ? 1.0F
					: (qr == R.id.medium ? 0.8F : 0.6F)) * bitrate);
			Size videoSize = this.videoSize;
			int width = videoSize.getWidth();
			int height = videoSize.getHeight();
			// The selected height bounds the output size. When the calculator returns null, the
			// source width and height are used unchanged.
			Size rst = ImageSizeCalculator.calculate(width, height, mr, 0);
			if (rst == null) {
				rst = new Size(width, height);
			}

			String fileName2 = ILLEGAL_FILENAME_REGEX.replace(fileName, "");
			int length = fileName2.length();
			// Names longer than 100 characters keep their first 50 and last 50 characters, with
			// "..." passed between them.
			if (length > 100) {
				fileName2 = SizeCalc.join(fileName2.substring(0, 50), "...", fileName2.substring(length - 50));
			}

			this.saveCallback.onSave(fileName2, rst, Integer.valueOf(finalBitrate));
		}
		dismiss();
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Window window = this.getWindow();
		if (window != null) {
			// Clearing FLAG_ALT_FOCUSABLE_IM lets the file name field bring up the soft keyboard.
			window.clearFlags(131072);
		}
		this.setCanceledOnTouchOutside(false);
		this.setContentView(this.getBinding().getRoot());
		((TextView) this.firstOptionView.getValue()).setOnClickListener(this);
		((TextView) this.secondOptionView.getValue()).setOnClickListener(this);
		// Without a positive duration no size can be estimated, so the hint layout stays visible
		// and neither group gets a listener.
		if (durationMs > 0L) {
			((LinearLayout) this.hintLayoutLazy.getValue()).setVisibility(View.GONE);
			this.getResolutionGroup().setOnCheckedChangeListener(this);
			View resolutionView = this.getResolutionGroup();
			// Children are sized to a third of the group's width at once only if the group is
			// already laid out. Otherwise the sizing waits for a layout-change listener.
			if (resolutionView.isLaidOut() && !resolutionView.isLayoutRequested()) {
				int width1 = resolutionView.getWidth() / 3;
				int var4 = ViewUtils.dpToPxRounded(4);
				ViewGroup padding1 = this.getResolutionGroup();

				for (int index = 0; index < padding1.getChildCount(); ++index) {
					View item = padding1.getChildAt(index);
					if (item == null) {
						com.applovin.impl.sdk.ad.g_2.x();
						return;
					}
					item.getLayoutParams().width = width1;
					item.setPadding(0, var4, 0, var4);
				}

				MainHandler.postCoroutine(CheckFirstVisibleChild.INSTANCE, this);
			} else {
				resolutionView.addOnLayoutChangeListener(new ChildWidthLayoutListener(this, 0));
			}
			this.getQualityGroup().setOnCheckedChangeListener(this);
			View qualityView = this.getQualityGroup();
			if (qualityView.isLaidOut() && !qualityView.isLayoutRequested()) {
				int numer = qualityView.getWidth() / 3;
				ViewGroup group = this.getQualityGroup();

				for (int index = 0; index < group.getChildCount(); ++index) {
					View item = group.getChildAt(index);
					if (item == null) {
						com.applovin.impl.sdk.ad.g_2.x();
						return;
					}
					item.getLayoutParams().width = numer;
				}
			} else {
				qualityView.addOnLayoutChangeListener(new ChildWidthLayoutListener(this, 1));
			}
		}
	}
}
