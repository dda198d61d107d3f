/*
 * Drives the video-splitting screen, which offers three modes chosen in the mode radio group: by
 * count, by size and by duration. onCreateContent copies the clip's bitrate and size into
 * sourceRate and totalSeconds, drops resolution options the source cannot reach, selects the count
 * tab and draws the summary once. updateSeekBarRange maps the active mode onto the seek bar's
 * range, progress and end labels. updateLabels turns the seek bar or the stored selection into a
 * segment count plus a per-segment value and renders them as a styled summary. Both read the
 * mutable fields selectedCount, selectedSizeMb and segmentDurationCache.
 */
package com.selletra.video.split;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import app.ads.SplitBottomAdLoader;
import app.aspect.ResourceSupplier;
import app.media.BaseMediaActivity;
import app.permissions.ViewUtils;
import app.picker.ClipInfo;
import app.rotate.support.CheckedChangeDispatcher;
import resolution.ResolutionChangeListener;

import com.applovin.impl.sdk.ad.g_2;
import com.selletra.video.editor.R;
import com.selletra.video.widget.AdContainer;
import com.selletra.video.widget.IndicatorRadioGroup;
import com.selletra.video.widget.IndicatorSeekBar;
import com.selletra.video.widget.MultiLineRadioGroup;
import com.mimevan.video.timeline.widget.SimpleMediaPlayer;

import databinding.SplitVideoBinding;

import lang.LazyValue;

import split.internal.SplitClickListener;
import split.internal.SplitValueProvider;
import split.internal.SeekBarListener;

import format.SizeCalc;

import text.StringUtils;

import text.HashUtils;

import collections.ListFactory;

import app.image.ImageSizeCalculator;

import utils.MathUtils;

/**
 * 分割视频
 */
public final class SplitVideoActivity extends BaseMediaActivity {

  public final LazyValue<SplitVideoBinding> bindingLazy = new LazyValue<>(new SplitValueProvider(this, 12));

  public final LazyValue<View> statusBarViewLazy = new LazyValue<>(new SplitValueProvider(this, 13));

  public final LazyValue<SimpleMediaPlayer> playerLazy = new LazyValue<>(new SplitValueProvider(this, 14));

  public final LazyValue<TextView> decreaseButtonLazy = new LazyValue<>(new SplitValueProvider(this, 15));

  public final LazyValue<AppCompatTextView> summaryTextLazy = new LazyValue<>(
      new SplitValueProvider(this, 16));

  public final LazyValue<IndicatorRadioGroup> modeGroupLazy = new LazyValue<>(new SplitValueProvider(this, 17));

  public final LazyValue<IndicatorSeekBar> seekBarLazy = new LazyValue<>(new SplitValueProvider(this, 18));

  public final LazyValue<AdContainer> adContainerLazy = new LazyValue<>(new SplitValueProvider(this, 0));

  public final LazyValue<TextView> endLabelLazy = new LazyValue<>(new SplitValueProvider(this, 1));

  public final LazyValue<TextView> startLabelLazy = new LazyValue<>(new SplitValueProvider(this, 2));

  public final LazyValue<MultiLineRadioGroup> countGroupLazy = new LazyValue<>(new SplitValueProvider(this, 3));

  /**
   * Lowest count in count mode; seek bar progress p means p + 2 segments, so progress 0 is two
   * segments.
   */
  public final int minSegmentCount = 2;

  /**
   * Holds 1 only until onCreateContent replaces it with the clip's size divided by
   * microsPerSecond, truncated.
   */
  public int totalSeconds = 1;

  public int sourceRate = 1;

  /**
   * Zero means not yet computed, and getSegmentDuration fills it on first use.
   */
  public long segmentDurationCache;

  public final LazyValue<Integer> maxCountLazy = new LazyValue<>(new SplitValueProvider(this, 8));

  /**
   * Size in MB for size mode; it starts at minSizeMb and updateSeekBarRange caps it at
   * getMinCount().
   */
  public int selectedSizeMb = 10;

  public final int minSizeMb = 10;

  public int selectedCount = minSegmentCount;

  public final LazyValue<Long> fileSizeLazy = new LazyValue<>(new SplitValueProvider(this, 7));

  public final LazyValue<Long> totalDurationLazy = new LazyValue<>(new SplitValueProvider(this, 9));

  public final LazyValue<Integer> stepMultiplierLazy = new LazyValue<>(new SplitValueProvider(this, 10));

  public final long microsPerSecond = 1_000_000L;

  public final LazyValue<Long> maxDurationLazy = new LazyValue<>(new SplitValueProvider(this, 11));

  public final LazyValue<ForegroundColorSpan> firstColorSpanLazy = new LazyValue<>(new SplitValueProvider(this, 4));

  public final LazyValue<ForegroundColorSpan> secondColorSpanLazy = new LazyValue<>(new SplitValueProvider(this, 6));

  public final LazyValue<TextView> increaseButtonLazy = new LazyValue<>(new SplitValueProvider(this, 5));

  public final LazyValue<RelativeSizeSpan> firstSizeSpanLazy = new LazyValue<>(
      new ResourceSupplier(9));

  public final LazyValue<RelativeSizeSpan> secondSizeSpanLazy = new LazyValue<>(
      new ResourceSupplier(8));

  /**
   * When maxDuration reaches this bound, getSegmentDuration uses it as the segment length.
   */
  public final long durationThreshold = 30_000L;

  public static final int DEFAULT_INDEX = 0;

  public static final int DEFAULT_MODE = 0;

  /**
   * An exact division returns the plain quotient; otherwise the float quotient plus 0.5 goes to
   * MathUtils.roundToLong. For example, 13 and 4 give 3.25, so 3.75 is passed on. A zero
   * denominator returns 2 without dividing.
   */
  public static long ratioRounded(long numerator, long denominator) {
    if (denominator == 0L) {
      return 2L;
    }
    long remainder = numerator % denominator;
    if (remainder == 0L) {
      return numerator / denominator;
    }
    float quotient = numerator * 1.0F / denominator;
    return (long) MathUtils.roundToLong(quotient + 0.5F);
  }

  @Override
  public final void onCreateContent(Bundle savedInstanceState) {
    setContentView(getBinding().rootView);
    statusBarViewLazy.getValue().getLayoutParams().height = ViewUtils.getStatusBarHeight();
    getBinding().titleView.setText(getClip().getDisplayName());
    ImageSizeCalculator.bindPlayer(getClip(), playerLazy.getValue());
    // These two fields must be set before updateLabels runs below, since it divides by sourceRate
    // and scales by totalSeconds.
    sourceRate = getClip().bitrate;
    totalSeconds = (int) (getClip().size / microsPerSecond);

    decreaseButtonLazy.getValue().setOnClickListener(new SplitClickListener(this, 0));
    increaseButtonLazy.getValue().setOnClickListener(new SplitClickListener(this, 1));
    modeGroupLazy.getValue().setOnCheckedChangeListener(new CheckedChangeDispatcher(this, 3));
    ClipInfo clip = getClip();
    // The short side of the frame decides which options stay. For example, a 1280x720 clip gives
    // 720, so the 1080p and 720p options are removed while 480p, 360p and 240p stay.
    int baseWidth = Math.min(clip.width, clip.height);
    // Remove the options that the source cannot reach
    ViewGroup group = getCountGroup();
    View child;
    int index = 0, offset = 0;
    // Options at or above the source's short side are removed; after a removal the scan stays at
    // the same position, so the child that shifts down is checked too.
    while (offset < group.getChildCount()) {
      child = group.getChildAt(offset++);
      // A missing child calls g_2.x() and leaves onCreateContent at once, so none of the
      // listeners, the tab selection or the labels below are set up.
      if (child == null) {
        g_2.x();
        return;
      }
      if (index < 0) {
        ListFactory.throwIndexOverflow();
        throw null;
      }
      int resId = child.getId();
      if (baseWidth <= resolutionForId(resId)) {
        // index counts only the kept children, so it equals the current child's position after
        // earlier removals.
        getCountGroup().removeViewAt(index);
        offset--;
        continue;
      }
      index++;
    }
    getCountGroup().setOnCheckedChangeListener(new ResolutionChangeListener(this, clip, 1));
    // Checking the count tab makes isSplitByCount true, which updateLabels relies on to read the
    // seek bar as a count.
    modeGroupLazy.getValue().check(R.id.tab_count);
    seekBarLazy.getValue().setOnSeekBarChangeListener(new SeekBarListener(this, 0));
    updateLabels();
    SplitBottomAdLoader.loadSplitBottom(adContainerLazy.getValue());
    ViewUtils.setupWindowInsets(seekBarLazy.getValue());
  }

  public final SplitVideoBinding getBinding() {
    return bindingLazy.getValue();
  }

  public final boolean isSplitByCount() {
    // The mode is read from the checked tab on every call rather than stored; updateLabels treats
    // any id other than count or size as duration mode.
    return modeGroupLazy.getValue().getCheckedRadioButtonId() == R.id.tab_count;
  }

  public final boolean isSplitBySize() {
    return modeGroupLazy.getValue().getCheckedRadioButtonId() == R.id.tab_size;
  }

  /** The output resolution (short side) of a resolution option; see resolutionForId. */
  public static int qualityOf(int resId) {
    return resolutionForId(resId);
  }

  /**
   * Returns 0 for any other id, so the pruning loop never removes such children when the short
   * side is positive.
   */
  public static int resolutionForId(int resId) {
    if (resId == R.id.r_1080p) {
      return 1080;
    }
    if (resId == R.id.r_720p) {
      return 720;
    }
    if (resId == R.id.r_480p) {
      return 480;
    }
    if (resId == R.id.r_360p) {
      return 360;
    }
    if (resId == R.id.r_240p) {
      return 240;
    }
    return 0;
  }

  /**
   * 0 marks an empty cache, so a computed 0 is recomputed on the next call. For example,
   * maxDuration 20000 is below 30000, so the total duration is used, while maxDuration 90000 gives
   * 30000.
   */
  public final long getSegmentDuration() {
    if (segmentDurationCache == 0L) {
      long maxDuration = maxDurationLazy.getValue();
      segmentDurationCache = maxDuration < durationThreshold ? getTotalDuration() : durationThreshold;
    }
    return segmentDurationCache;
  }

  public final long getTotalDuration() {
    return totalDurationLazy.getValue();
  }

  public final void updateSeekBarRange() {
    if (isSplitByCount()) {
      // In count mode both the progress and the end label add minSegmentCount back; for example,
      // maxCount 20 gives max 18 and labels 2 and 20.
      getSeekBar().setMax(maxCountLazy.getValue() - minSegmentCount);
      getSeekBar().setProgress(selectedCount - minSegmentCount);
      startLabelLazy.getValue().setText(String.valueOf(minSegmentCount));
      endLabelLazy.getValue().setText(String.valueOf(getSeekBar().getMax() + minSegmentCount));
    } else {
      if (modeGroupLazy.getValue().getCheckedRadioButtonId() == R.id.tab_duration) {
        // Each bar step adds mult to the total duration, and the labels are divided by 1000 and
        // suffixed with 's'. For example, total 10000, max 70000 and mult 5000 give max 12 and
        // labels 10s and 70s.
        int mult = getStepMultiplier();
        getSeekBar().setMax((int) ratioRounded(maxDurationLazy.getValue() - getTotalDuration(), mult));
        getSeekBar().setProgress((int)
            ((getSegmentDuration() - getTotalDuration()) / mult));
        startLabelLazy.getValue()
            .setText(HashUtils.appendSuffix(new StringBuilder(), getTotalDuration() / 1000, 's'));
        endLabelLazy.getValue().setText(HashUtils.appendSuffix(new StringBuilder(),
            (getTotalDuration() + mult * getSeekBar().getMax()) / 1000, 's'));
      } else if (isSplitBySize()) {
        // Size mode steps by getStepForCount() MB from minSizeMb up to getMinCount(); for example,
        // totalSeconds 10 gives getMinCount() 10, so max is 0 and both labels read 10MB.
        getSeekBar().setMax((int) ratioRounded(getMinCount() - minSizeMb, getStepForCount()));
        getSeekBar().setProgress((selectedSizeMb - minSizeMb) / getStepForCount());
        startLabelLazy.getValue().setText(minSizeMb + "MB");
        endLabelLazy.getValue()
            .setText(getStepForCount() * getSeekBar().getMax() + minSizeMb + "MB");
        // Clamping the stored size keeps later reads, such as in updateLabels, at or below
        // getMinCount().
        if (selectedSizeMb > getMinCount()) {
          selectedSizeMb = getMinCount();
        }
      }
    }
  }

  public final int getMinCount() {
    // totalSeconds / 2 is integer division before 0.5 is added, and the result never drops below
    // minSizeMb. For example, 45 passes 22.5 to roundToInt, while any value of 19 or less yields
    // 10.
    return Math.max(MathUtils.roundToInt(totalSeconds / 2 + 0.5F), minSizeMb);
  }

  public final int getStepForCount() {
    // Up to 100 gives step 1, up to 1000 gives 5, up to 10000 gives 10, and anything larger gives
    // 100.
    if (totalSeconds > 10_000) {
      return 100;
    }

    return (totalSeconds <= 1_000) ? (totalSeconds <= 100) ? 1 : 5 : 10;
  }

  public final int getStepMultiplier() {
    return stepMultiplierLazy.getValue();
  }

  public final void updateLabels() {

    int count;
    if (isSplitByCount()) {
      // Count mode reads the live seek bar progress, not selectedCount.
      count = getSeekBar().getProgress() + minSegmentCount;
    } else {
      if (isSplitBySize()) {
        int sz = selectedSizeMb;
        // Multiplying by microsPerSecond widens totalSeconds to long. Each segment is planned at
        // 99% of the chosen size: 45 and 10 MB divide 45,000,000 by 9,900,000, about 4.55, so
        // ratioRounded passes about 5.05 on to roundToLong.
        long span = totalSeconds * microsPerSecond;
        long rounded = MathUtils.roundToLong(sz * 0.99F * microsPerSecond);
        count = (int) ratioRounded(span, rounded);
      } else {
        // Duration mode divides getFileSize() by the segment length from getSegmentDuration().
        count = (int) ratioRounded(getFileSize(), getSegmentDuration());
      }
    }
    // In count mode the second value is the file size per segment. In size mode it is 99% of the
    // chosen MB times 8, divided by sourceRate and scaled by 1000. In duration mode it is the
    // segment duration.
    long l = isSplitByCount()
        ? MathUtils.roundToLong(getFileSize() * 1.0F / count + 0.5F)
        : isSplitBySize()
            ? MathUtils.roundToLong(
                selectedSizeMb * 0.99F * microsPerSecond * 8 * 1.0F / sourceRate * 1000)
            : getSegmentDuration();

    // The view's tag keeps the numeric count and value behind the displayed text.
    summaryTextLazy.getValue().setTag(new Pair<>(count, Long.valueOf(l)));

    String bold = String.valueOf(count);
    String durationText = com.bumptech.glide.c_2.d0(l);
    String sizeText = SizeCalc.appendSuffix(new StringBuilder(), selectedSizeMb, "MB");
    String fullText;
    if (isSplitByCount()) {
      // Count mode puts the count before the duration text; the other modes fill split_by_duration
      // with the size or duration text first and the count second.
      fullText = getString(R.string.split_by_count, bold, durationText);
    } else if (isSplitBySize()) {
      fullText = getString(R.string.split_by_duration, sizeText, bold);
    } else {
      fullText = getString(R.string.split_by_duration, durationText, bold);
    }
    SpannableString spannable = new SpannableString(fullText);
    // Count mode styles the first occurrence of the count. Other modes search from the end, so if
    // the count's digits also occur earlier, as in count 10 with 10MB, the later occurrence gets
    // the styling.
    int boldStart = isSplitByCount()
        ? StringUtils.indexOf(fullText, bold, 0, false, 6)
        : StringUtils.lastIndexOf(6, fullText, bold);
    int boldEnd = bold.length() + boldStart;
    spannable.setSpan(firstSizeSpanLazy.getValue(), boldStart, boldEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    spannable.setSpan(firstColorSpanLazy.getValue(), boldStart, boldEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    // The second highlight covers the size text in size mode and the duration text otherwise,
    // located by its first occurrence.
    String tail = isSplitBySize() ? sizeText : durationText;
    int tailStart = StringUtils.indexOf(fullText, tail, 0, false, 6);
    int tailEnd = tail.length() + tailStart;
    spannable.setSpan(secondSizeSpanLazy.getValue(), tailStart, tailEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    spannable.setSpan(secondColorSpanLazy.getValue(), tailStart, tailEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

    summaryTextLazy.getValue().setText(spannable);
  }

  public final MultiLineRadioGroup getCountGroup() {
    return countGroupLazy.getValue();
  }

  public final IndicatorSeekBar getSeekBar() {
    return seekBarLazy.getValue();
  }

  public final long getFileSize() {
    return fileSizeLazy.getValue();
  }
}
