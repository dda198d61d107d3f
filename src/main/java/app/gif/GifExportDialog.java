/*
 * Lets the user pick a file name, resolution and quality for a GIF export and passes the result to
 * a GifConvertCallback. Each child view is held in a LazyValue backed by a DialogViewProvider, so
 * no view is looked up until it is first used. onCreate drops resolutions taller than maxHeight
 * and sizes the radio buttons, leaving that to a LayoutWidthListener when a group has no width
 * yet. onClick turns the choices into a cleaned name and a (height, fps) pair.
 */
package app.gif;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.applovin.impl.sdk.ad.g_2;
import com.selletra.video.editor.R;
import com.selletra.video.widget.MultiLineRadioGroup;

import ui.binding.ExportDialogBinding;

import androidx.appcompat.app.AppCompatActivity;

import lang.LazyValue;
import kotlin.Pair;

import app.text.PatternMatcher;
import text.StringUtils;

import format.SizeCalc;

import app.permissions.ViewUtils;
import app.volume.MediaUtils;

public final class GifExportDialog extends AppCompatDialog implements View.OnClickListener {
  /**
   * Matches characters such as slashes, colons and quotes, which onClick replaces with an
   * underscore in the chosen file name.
   */
  public static final PatternMatcher INVALID_FILENAME_PATTERN =
      new PatternMatcher("[\\\\/\":*?|<>]+");
  public final String defaultName;
  public final int maxHeight;
  public final long durationMs;
  public final GifConvertCallback callback;
  public final String title;
  public final LazyValue binding;
  public final LazyValue cancelView;
  public final LazyValue confirmView;
  public final LazyValue qualityGroup;
  public final LazyValue speedContainer;
  public final LazyValue resolutionGroup;
  public final LazyValue nameInput;

  public GifExportDialog(AppCompatActivity activity, String defaultName, int maxHeight, long durationMs,
                         GifConvertCallback callback) {
    super(activity, 0);
    this.defaultName = defaultName;
    this.maxHeight = maxHeight;
    this.durationMs = durationMs;
    this.callback = callback;
    this.title = MediaUtils.getScreenName(activity);
    this.binding = new LazyValue(new DialogViewProvider(this, 0));
    this.cancelView = new LazyValue(new DialogViewProvider(this, 1));
    this.confirmView = new LazyValue(new DialogViewProvider(this, 2));
    this.qualityGroup = new LazyValue(new DialogViewProvider(this, 3));
    new LazyValue(new DialogViewProvider(this, 4));
    this.speedContainer = new LazyValue(new DialogViewProvider(this, 5));
    this.resolutionGroup = new LazyValue(new DialogViewProvider(this, 6));
    new LazyValue(new DialogViewProvider(this, 7));
    this.nameInput = new LazyValue(new DialogViewProvider(this, 8));
  }

  /**
   * Maps a resolution radio button to its output height; any other id gets maxHeight.
   */
  public final int heightFor(View view) {
    int id = view.getId();
    return id == R.id.r_1080p
           ? 1080 : (id == R.id.r_720p
                     ? 720 : (id == R.id.r_480p
                              ? 480 : (id == R.id.r_360p
                                       ? 360 : (id == R.id.r_240p ? 240
                                                                  : this.maxHeight))));
  }

  public final MultiLineRadioGroup getResolutionGroup() {
    return (MultiLineRadioGroup) (this.resolutionGroup.getValue());
  }

  public final ExportDialogBinding getBinding() {
    return (ExportDialogBinding) (this.binding.getValue());
  }

  @Override
  public final void onClick(View view) {
    // Every click, cancel included, ends in dismiss(); only the confirm button reaches the
    // callback.
    if (view != null && view.getId() == R.id.confirm) {
      Editable text = ((EditText) nameInput.getValue()).getText();
      Pair pair = null;
      String raw;
      String name;
      if (text != null && (raw = text.toString()) != null) {
        name = StringUtils.trim(raw).toString();
      } else {
        name = null;
      }
      // A missing, empty or whitespace-only name falls back to defaultName.
      if (name == null || StringUtils.isBlank(name)) {
        name = this.defaultName;
      }
      String validName = INVALID_FILENAME_PATTERN.replace(name, "_");
      int length = validName.length();
      // A name over 100 characters keeps its first and last 50 characters, which are passed with
      // "..." to SizeCalc.ellipsize.
      if (length > 100) {
        validName = SizeCalc.ellipsize(validName.substring(0, 50), "...",
                                       validName.substring(length - 50));
      }
      long dur = this.durationMs;
      // With no positive duration the pair stays null, and the callback falls back to its own
      // defaults.
      if (dur > 0L) {
        View resolutionButton = findViewById(this.getResolutionGroup().getCheckedRadioButtonId());
        int height = heightFor(resolutionButton);
        View qualityButton =
            findViewById(((MultiLineRadioGroup) this.qualityGroup.getValue()).getCheckedRadioButtonId());
        int id = qualityButton.getId();
        // frame rate from the chosen quality and the clip length
        int fps = 15;
        // High quality: under 10 s gives 30 fps, 10 to 30 s gives 25, 30 to 60 s gives 20, and 60
        // s or more keeps 15; for example, a 45000 ms clip gets 20.
        if (id == R.id.high) {
          if (dur < 60000L) {
            fps = 30000L <= dur && dur < 60000L ? 20 : 10000L <= dur && dur < 30000L ? 25 : 30;
          }
        } else if (id == R.id.medium) {
          if (dur >= 30000L) {
            fps = 10;
          }
        } else {
          fps = 5;
        }
        pair = new Pair(Integer.valueOf(height), Integer.valueOf(fps));
      }
      this.callback.invoke(validName, pair);
    }
    this.dismiss();
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Touches outside the dialog don't close it.
    this.setCanceledOnTouchOutside(false);
    this.setContentView(this.getBinding().getRoot());
    ((TextView) this.cancelView.getValue()).setOnClickListener(this);
    ((TextView) this.confirmView.getValue()).setOnClickListener(this);
    ((LinearLayout) this.speedContainer.getValue()).setVisibility(View.GONE);
    // Removes each resolution taller than maxHeight. The index advances only when a child is kept,
    // because a removal shifts the next child into the same position.
    ViewGroup group = this.getResolutionGroup();
    for (int index = 0; index < group.getChildCount(); ) {
      View button = group.getChildAt(index);
      if (button == null) {
        g_2.x();
        return;
      }
      if (this.heightFor(button) > this.maxHeight) {
        this.getResolutionGroup().removeView(button);
      } else {
        index++;
      }
    }
    // 480p is preselected when it survived the removal; otherwise this code changes no check.
    if (this.getResolutionGroup().findViewById(R.id.r_480p) != null) {
      this.getResolutionGroup().check(R.id.r_480p);
    }
    View radioGroup = this.getResolutionGroup();
    // If the group already has its size, each button gets a third of its width, 4 dp top and
    // bottom padding and its tag as text right away. Otherwise LayoutWidthListener 0 does the same
    // after the next layout.
    if (radioGroup.isLaidOut() && !radioGroup.isLayoutRequested()) {
      int width = radioGroup.getWidth() / 3;
      int padding = ViewUtils.dpToPxRounded(4);
      ViewGroup resolutionGroup = this.getResolutionGroup();
      for (int index = 0; index < resolutionGroup.getChildCount(); index++) {
        View child = resolutionGroup.getChildAt(index);
        if (child == null) {
          g_2.x();
          return;
        }
        TextView button = (TextView) child;
        button.setText(button.getTag().toString());
        button.getLayoutParams().width = width;
        button.setPadding(0, padding, 0, padding);
      }
    } else {
      radioGroup.addOnLayoutChangeListener(new LayoutWidthListener(this, 0));
    }
    LazyValue quality = this.qualityGroup;
    View speedGroup = (MultiLineRadioGroup) quality.getValue();
    // The quality group gets the same one-third widths, either now or through LayoutWidthListener
    // 1. The early return keeps the listener from being added once the widths are set.
    if (speedGroup.isLaidOut() && !speedGroup.isLayoutRequested()) {
      int width = speedGroup.getWidth() / 3;
      ViewGroup qualityButtons = (MultiLineRadioGroup) quality.getValue();
      for (int index = 0; index < qualityButtons.getChildCount(); index++) {
        View child = qualityButtons.getChildAt(index);
        if (child == null) {
          g_2.x();
          break;
        }
        child.getLayoutParams().width = width;
      }
      return;
    }
    speedGroup.addOnLayoutChangeListener(new LayoutWidthListener(this, 1));
  }
}
