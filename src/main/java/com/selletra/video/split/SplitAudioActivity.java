/*
 * Builds the audio-splitting screen. onCreateContent sets the binding's root as the content view
 * and gives the current clip to the audio waveform strip, the thumbnail strip, the player and the
 * cutter. It sizes the status-bar spacer and shows the clip's display name. Then it attaches
 * dispatchers to the confirm button and the mode radio group and loads the bottom ad into the ad
 * container. Every view is reached through a LazyValue built on a SplitAudioViewProvider.
 */
package com.selletra.video.split;

import app.callback.ClickDispatcher;
import app.rotate.support.CheckedChangeDispatcher;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.ads.SplitBottomAdLoader;
import app.media.BaseMediaActivity;
import app.permissions.ViewUtils;

import com.selletra.video.widget.AdContainer;
import com.mimevan.video.timeline.widget.SimpleMediaPlayer;

import databinding.SplitAudioBinding;

import lang.LazyValue;

import split.internal.SplitAudioViewProvider;

import app.image.ImageSizeCalculator;

/**
 * 分割音频
 */
public final class SplitAudioActivity extends BaseMediaActivity {

  /**
   * Each lazy field gives this activity and a different index to SplitAudioViewProvider, and the
   * value is read back through getValue().
   */
  public final LazyValue<SplitAudioBinding> bindingLazy = new LazyValue<>(new SplitAudioViewProvider(this, 0));

  public final LazyValue<View> statusBarViewLazy = new LazyValue<>(new SplitAudioViewProvider(this, 1));

  public final LazyValue<SimpleMediaPlayer> playerLazy = new LazyValue<>(new SplitAudioViewProvider(this, 2));

  public final LazyValue<TextView> confirmButtonLazy = new LazyValue<>(new SplitAudioViewProvider(this, 3));

  public final LazyValue<AudioWaveformView> waveformLazy = new LazyValue<>(new SplitAudioViewProvider(this, 4));

  public final LazyValue<RadioGroup> modeGroupLazy = new LazyValue<>(new SplitAudioViewProvider(this, 5));

  public final LazyValue<AdContainer> adContainerLazy = new LazyValue<>(new SplitAudioViewProvider(this, 6));

  public static final int DEFAULT_INDEX = 0;

  public static final int DEFAULT_MODE = 0;

  @Override
  public final void onCreateContent(Bundle savedInstanceState) {

    // The binding's root must become the content view first, because every later step configures
    // views that live inside it.
    setContentView(getBinding().rootView);
    AudioWaveformView.loadWaveform(getBinding().thumbnailsAudio, getClip());
    getBinding().thumbnails.loadThumbnails(getClip());
    statusBarViewLazy.getValue().getLayoutParams().height = ViewUtils.getStatusBarHeight();
    getBinding().titleView.setText(getClip().getDisplayName());
    ImageSizeCalculator.bindPlayer(getClip(), playerLazy.getValue());
    getBinding().cutter.bindPlayer(getClip(), playerLazy.getValue());

    // The confirm button and the mode group get dispatchers holding this activity and a code, so
    // their handling is in ClickDispatcher and CheckedChangeDispatcher.
    confirmButtonLazy.getValue().setOnClickListener(new ClickDispatcher(this, 12));
    modeGroupLazy.getValue().setOnCheckedChangeListener(new CheckedChangeDispatcher(this, 2));
    SplitBottomAdLoader.loadSplitBottom(adContainerLazy.getValue());
  }

  public final SplitAudioBinding getBinding() {
    return bindingLazy.getValue();
  }
}
