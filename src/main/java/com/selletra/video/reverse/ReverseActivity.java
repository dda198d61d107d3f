package com.selletra.video.reverse;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;

import androidx.appcompat.app.AlertDialog;

import com.mimevan.video.timeline.widget.SimpleMediaPlayer;
import com.selletra.video.cutter.CutterView;
import com.selletra.video.cutter.ThumbnailsView;
import com.selletra.video.editor.R;
import com.selletra.video.widget.MultiLineRadioGroup;

import app.callback.ClickDispatcher;
import app.image.ImageSizeCalculator;
import app.media.BaseMediaActivity;
import app.picker.ClipInfo;
import app.reverse.LabelIds;
import app.reverse.LabelUpdater;
import app.reverse.RadioChoiceListener;
import app.reverse.ReverseBinder;
import lang.LazyValue;
import ui.binding.ReverseLayoutBinding;

/**
 * Reverse: the user picks a range of the video (CutterView over its thumbnails), the audio mode
 * (normal, reversed or muted) and a speed; save asks for a file name and runs the reverse export
 * (ClickDispatcher kind 2, ConvertAction). The chosen options are kept as the tags of their labels.
 */
public final class ReverseActivity extends BaseMediaActivity {
    public static final int DEFAULT_AUDIO = 0;
    /** Speeds offered for the reversed video. */
    public static final float[] SPEEDS = {0.5f, 1.0f, 2.0f};

    private final LazyValue bindingLazy = new LazyValue(new ReverseBinder(this, 0));
    public final LazyValue thumbnailsLazy = new LazyValue(new ReverseBinder(this, 1));
    public final LazyValue player = new LazyValue(new ReverseBinder(this, 3));
    public final LazyValue cutterView = new LazyValue(new ReverseBinder(this, 4));
    public final LazyValue speedLabelLazy = new LazyValue(new ReverseBinder(this, 6));
    public final LazyValue audioLabelLazy = new LazyValue(new ReverseBinder(this, 7));

    public final ReverseLayoutBinding binding() {
        return (ReverseLayoutBinding) bindingLazy.getValue();
    }

    /** The video being reversed. */
    public final ClipInfo video() {
        return getClip();
    }

    public final ClipInfo clipInfo() {
        return getClip();
    }

    @Override
    public final void onCreateContent(Bundle savedInstanceState) {
        setContentView(binding().getRoot());
        ClipInfo clip = video();
        binding().videoInfo.setText(clip.getLabel());
        SimpleMediaPlayer simpleMediaPlayer = (SimpleMediaPlayer) player.getValue();
        ImageSizeCalculator.bindMedia(clip, simpleMediaPlayer);
        ((ThumbnailsView) thumbnailsLazy.getValue()).loadThumbnails(clip);
        ((CutterView) cutterView.getValue()).bindPlayer(clip, simpleMediaPlayer);

        LabelUpdater speedUpdater = new LabelUpdater(this, 0);
        LabelUpdater audioUpdater = new LabelUpdater(this, 1);
        speedUpdater.invoke(1.0f);
        audioUpdater.invoke(R.string.normal);
        binding().speed.setOnClickListener(v -> showChoices(R.string.video_speed, speedUpdater, 1));
        binding().audio.setOnClickListener(v -> showChoices(R.string.audio, audioUpdater, 0));
        binding().save.setOnClickListener(new ClickDispatcher(this, 2));
    }

    /** Kind 0 offers the audio modes (LabelIds.LABELS), kind 1 the speeds; OK applies the choice. */
    private void showChoices(int titleId, LabelUpdater updater, int kind) {
        MultiLineRadioGroup group = new MultiLineRadioGroup(this);
        Object current = kind == 0 ? ((View) audioLabelLazy.getValue()).getTag() : ((View) speedLabelLazy.getValue()).getTag();
        int count = kind == 0 ? LabelIds.LABELS.length : SPEEDS.length;
        for (int i = 0; i < count; i++) {
            RadioButton button = new RadioButton(this);
            button.setId(View.generateViewId());
            if (kind == 0) {
                button.setText(LabelIds.LABELS[i]);
                button.setTag(LabelIds.LABELS[i]);
            } else {
                button.setText("x" + SPEEDS[i]);
                button.setTag(SPEEDS[i]);
            }
            group.addView(button);
            if (button.getTag().equals(current)) {
                group.check(button.getId());
            }
        }
        new AlertDialog.Builder(this)
                .setTitle(titleId)
                .setView(group)
                .setPositiveButton(android.R.string.ok, new RadioChoiceListener(group, updater, kind))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
