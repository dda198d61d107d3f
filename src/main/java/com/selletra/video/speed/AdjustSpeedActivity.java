package com.selletra.video.speed;

import android.os.Bundle;
import android.view.ViewGroup;

import com.mimevan.video.timeline.widget.SimpleMediaPlayer;
import com.selletra.video.editor.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.aspect.TaggedClickListener;
import app.callback.CallbackDispatcher;
import app.callback.ClickDispatcher;
import app.clip.TimelineClip;
import app.image.ImageSizeCalculator;
import app.media.BaseMediaActivity;
import app.picker.ClipInfo;
import app.speed.AdjustSpeedProvider;
import app.speed.CurveSpeedPoint;
import app.speed.CurveSpeedSpec;
import app.speed.SpeedModeListener;
import lang.LazyValue;
import ui.binding.AdjustSpeedBinding;

/**
 * Adjust speed: one speed for the whole video (normal), speeds per timeline segment (multi_speed)
 * or a speed curve (curve_speed). The mode group shows the matching panel; save asks for a file
 * name and runs the matching export (ClickDispatcher kind 9, SpeedExportAction).
 */
public final class AdjustSpeedActivity extends BaseMediaActivity {
    public static final int DEFAULT_MODE = 0;

    private final LazyValue bindingLazy = new LazyValue(new AdjustSpeedProvider(this, 0));
    private final LazyValue durationLazy = new LazyValue(new AdjustSpeedProvider(this, 3));
    public final LazyValue speedNormalViewLazy = new LazyValue(new AdjustSpeedProvider(this, 4));
    public final LazyValue timelineHelperLazy = new LazyValue(new AdjustSpeedProvider(this, 5));
    public final LazyValue timelineLazy = new LazyValue(new AdjustSpeedProvider(this, 6));

    /** The clips on the timeline (the one video). */
    public final ArrayList clips = new ArrayList();

    /** Id of the checked mode button: R.id.normal, R.id.multi_speed or R.id.curve_speed. */
    public int speedMode = R.id.normal;

    public final AdjustSpeedBinding binding() {
        return (AdjustSpeedBinding) bindingLazy.getValue();
    }

    public final SimpleMediaPlayer player() {
        return binding().mediaPlayer;
    }

    public final SpeedCurveLayout speedCurveLayout() {
        return binding().curveContainer;
    }

    /** Length of the timeline in milliseconds. */
    public final long duration() {
        return ((Number) durationLazy.getValue()).longValue();
    }

    public final ClipInfo videoInfo() {
        return getClip();
    }

    @Override
    public final void onCreateContent(Bundle savedInstanceState) {
        setContentView(binding().getRoot());
        ClipInfo clip = videoInfo();
        clips.add(new TimelineClip(clip));
        binding().videoInfo.setText(clip.getLabel());
        ImageSizeCalculator.bindMedia(clip, player());

        Map<Integer, ViewGroup> panels = new LinkedHashMap<>();
        panels.put(R.id.normal, binding().normalContainer);
        panels.put(R.id.multi_speed, binding().timelineView);
        panels.put(R.id.curve_speed, binding().curveContainer);
        binding().speedModeGroup.setOnCheckedChangeListener(new SpeedModeListener(this, panels, 0));
        // Sets up the single-speed panel (seek bar, labels, play toggle).
        speedNormalViewLazy.getValue();
        binding().speedModeGroup.check(R.id.normal);
        SpeedCurveLayout curveLayout = speedCurveLayout();
        curveLayout.binding.muteButton.setOnClickListener(new TaggedClickListener(3, player(), curveLayout));
        // The curve starts flat: five 1x points over the clip (times in microseconds). A moved
        // point updates the length forecast (CallbackDispatcher kind 7) and seeks there (kind 6).
        List<CurveSpeedPoint> flat = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            flat.add(new CurveSpeedPoint(i * duration() * 1000L / 4, 1.0F));
        }
        curveLayout.setDurationSec(duration());
        curveLayout.binding.curve.updateSpec(duration() * 1000L, new CurveSpeedSpec(flat));
        curveLayout.binding.curve.setOnCurveChanged((kotlin.jvm.functions.Function1) new CallbackDispatcher(curveLayout, 7));
        curveLayout.binding.curve.setOnSeek((kotlin.jvm.functions.Function1) new CallbackDispatcher(player(), 6));
        curveLayout.updateDurationText();
        binding().save.setOnClickListener(new ClickDispatcher(this, 9));
    }
}
