/*
 * Previews a clip in a player and lets the user pick a playback speed. Each view comes from a lazy
 * holder, resolved on first use through GifViewProvider with an index, and onCreateContent wires
 * these views to one clip and one player. The speed label also holds state: applySpeed stores the
 * chosen speed in the label's tag, and onClick reads that tag back to seed the picker dialog.
 */
package com.selletra.video.gif;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;

import app.picker.ClipInfo;
import android.view.View;
import android.widget.TextView;

import app.aspect.ResourceSupplier;

import app.callback.CallbackDispatcher;
import app.callback.ClickDispatcher;

import com.selletra.video.cutter.CutterView;
import com.selletra.video.cutter.ThumbnailsView;
import com.selletra.video.editor.R;
import com.mimevan.video.timeline.widget.SimpleMediaPlayer;

import ui.binding.GifActivityBinding;

import app.gif.GifViewProvider;
import app.gif.SpeedPicker;

import app.image.ImageSizeCalculator;

import lang.LazyValue;

import app.media.BaseMediaActivity;

import app.permissions.ViewUtils;

public final class GifActivity extends BaseMediaActivity implements View.OnClickListener {
  /**
   * The picker is only built when it is first needed, which is on the first tap of the speed
   * label.
   */
  public final LazyValue speedPicker = new LazyValue(new ResourceSupplier(14));
  public static final int DEFAULT_MODE = 0;
  public final LazyValue binding = new LazyValue(new GifViewProvider(this, 0));
  public final LazyValue thumbnails = new LazyValue(new GifViewProvider(this, 1));
  public final LazyValue topSpacer = new LazyValue(new GifViewProvider(this, 2));
  public final LazyValue player = new LazyValue(new GifViewProvider(this, 3));
  public final LazyValue cutterView = new LazyValue(new GifViewProvider(this, 4));
  public final LazyValue saveButton = new LazyValue(new GifViewProvider(this, 5));
  public final LazyValue speedText = new LazyValue(new GifViewProvider(this, 6));

  @Override
  public final void onCreateContent(Bundle savedInstanceState) {
    setContentView(getBinding().getRoot());
    ((ThumbnailsView) thumbnails.getValue()).loadThumbnails(getClipInfo());
    ((View) topSpacer.getValue()).getLayoutParams().height = ViewUtils.getStatusBarHeight();
    // The view named duration is given the clip's display name, not a time.
    getBinding().duration.setText(getClipInfo().getDisplayName());
    // preparePlayer runs before bindPlayer, and both receive the same clip and the same player
    // instance.
    ImageSizeCalculator.preparePlayer(getClipInfo(), ((SimpleMediaPlayer) player.getValue()));
    ((CutterView) cutterView.getValue()).bindPlayer(getClipInfo(), ((SimpleMediaPlayer) player.getValue()));
    ((TextView) saveButton.getValue()).setOnClickListener(new ClickDispatcher(this, 17));
    ((TextView) speedText.getValue()).setOnClickListener(this);
    // Starting at 1x also puts a Float in the label's tag, so onClick finds a stored speed from
    // the first tap onward.
    applySpeed(((TextView) speedText.getValue()), 1f);
    // Rounded gray background behind the speed label
    View speedTextView = (TextView) speedText.getValue();
    GradientDrawable drawable = new GradientDrawable();
    drawable.setColor(Color.LTGRAY);
    drawable.setCornerRadius(ViewUtils.dpToPx(2f));
    speedTextView.setBackground(drawable);
  }

  /** The clip being turned into a GIF (the "key_selected" extra). */
  public final ClipInfo getClipInfo() {
    return getClip();
  }

  /** The source clip whose settings (path, size) the export uses. */
  public final ClipInfo getSettings() {
    return getClip();
  }

  public final GifActivityBinding getBinding() {
    return (GifActivityBinding) binding.getValue();
  }

  public final void applySpeed(TextView $this$applySpeed, float speed) {
    // The tag keeps the current speed as a Float for onClick to read back; for example, 1.5f shows
    // as "x1.5" and 1f as "x1.0".
    $this$applySpeed.setTag(Float.valueOf(speed));
    $this$applySpeed.setText("x" + speed);
    // The underline flag replaces any other paint flags rather than
    // adding to them.
    $this$applySpeed.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
    ((SimpleMediaPlayer) player.getValue()).setPlaybackSpeed(speed);
  }

  @Override
  public void onClick(View view) {
    // f stays null unless the label's tag is a Float, and in that case the dialog falls back to
    // 1x.
    Float f = null;
    // A null view gives a null id, so the click does nothing.
    Integer id = view != null ? Integer.valueOf(view.getId()) : null;
    if (id != null && id.intValue() == R.id.speed) {
      SpeedPicker speedPicker2 = (SpeedPicker) (speedPicker.getValue());
      Object tag = ((TextView) speedText.getValue()).getTag();
      if (tag instanceof Float) {
        f = (Float) tag;
      }
      speedPicker2.showDialog(this, f != null ? f.floatValue() : 1f, new CallbackDispatcher(this, 11));
    }
  }
}
