/*
 * Hosts an editor for a sequence of clips with one player, background audio and text overlays. The
 * clip and audio lists are static, so other screens fill and read the same lists, and onDestroy
 * empties them along with the text items. setupPlayer hands these lists to the player view. Text
 * overlays are made by createTextItem and edited either through showTextEditor or the list dialog
 * that showTextChooser opens. removeTextItem deletes overlays and pushes the updated list to the
 * overlay view. Overlay timing uses getTotalDuration, which sums the durations in the static clip
 * list.
 */
package com.selletra.video.merger;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.FrameLayout;


import actions.ItemActionCallback;

import app.aspect.AspectRatio;

import collections.EmptyState;
import collections.ListConverter;

import app.util2.ColorStateListFactory;

import com.selletra.video.gpuv.player.SequencePlayerView;

import app.compat.ResourceUtils;

import databinding.ActivityBinding;

import java.util.ArrayList;
import java.util.UUID;

import base.Lazies;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import lang.LazyValue;
import kotlin.Pair;

import app.media.BaseMediaActivity;

import overlay.OverlayDismissListener;

import app.permissions.PermissionRequester;
import app.permissions.ViewUtils;

import app.picker.ClipInfo;

import results.ResultCallback;

import app.timeline.ui.LazyValueFactory;

import app.merger.ui.ActivityCallback;
import app.merger.ui.BottomSheetShowListener;
import app.merger.ui.SequenceEntity;
import app.merger.ui.SequenceTextOverlay;
import app.merger.ui.SequenceViewProvider;
import app.merger.ui.TextOverlayEditor;
import app.merger.ui.TextOverlayListDialog;

public final class Sequence2Activity extends BaseMediaActivity {
  /**
   * Because the list is static, its contents outlive any single activity instance until onDestroy
   * clears them.
   */
  public static final ArrayList entities = new ArrayList();
  public static final ArrayList audioTracks = new ArrayList();
  /** The clip list under the names other screens read it by (the same list as entities). */
  public static final ArrayList SEQUENCES = entities;
  public static final ArrayList ITEMS = entities;
  /**
   * The binding is created on the first getBinding call. NONE mode does no locking, so it depends
   * on being read first from a single thread.
   */
  public final Object bindingLazy = Lazies.lazy(LazyThreadSafetyMode.NONE, new SequenceViewProvider(this, 0));
  public int currentIndex;
  public final LazyValue container = new LazyValue(new SequenceViewProvider(this, 2));
  public final LazyValue bottomBar = new LazyValue(new SequenceViewProvider(this, 3));
  public final LazyValue playerView = new LazyValue(new SequenceViewProvider(this, 4));
  public final LazyValue textOverlay = new LazyValue(new SequenceViewProvider(this, 5));
  public final ArrayList textItems = new ArrayList();
  public Integer savedSoftInputMode;
  /**
   * Reset to EmptyState.INSTANCE in onDestroy.
   */
  public Object pendingState = EmptyState.INSTANCE;
  public final LazyValue menuController = new LazyValue(new SequenceViewProvider(this, 6));
  public final LazyValue dialogHolder = new LazyValue(new SequenceViewProvider(this, 7));
  public final LazyValue tagHolder = new LazyValue(new LazyValueFactory(3));
  public final LazyValue loaderHolder = new LazyValue(new SequenceViewProvider(this, 8));
  public AspectRatio mode = AspectRatio.FREE;

  @Override
  public final boolean getToolbarVisible() {
    return false;
  }

  public static final void startSequenceActivity(Sequence2Activity $receiver, boolean reset) {
    // Playback is paused before control passes to the next screen.
    $receiver.getPlayerView().pause();
    // Extras are added only when reset is true, built from a key_type pair set to true; otherwise
    // the intent carries none.
    Bundle bundle = reset ? com.bumptech.glide.c_2.J(new Pair[]{new Pair("key_type", Boolean.TRUE)}) : null;
    Intent intent = new Intent($receiver, SequenceActivity.class);
    if (bundle != null) {
      intent.putExtras(bundle);
    }
    PermissionRequester.launchIntent($receiver, intent, new ItemActionCallback($receiver, 9));
  }

  public static final LayerDrawable createIconDrawable(Sequence2Activity $this, int drawable) {
    Drawable drawableRes = ResourceUtils.getDrawableRes(drawable);
    // The icon is tinted white before it is layered over the dark background.
    ViewUtils.setDrawableTint(Color.WHITE, drawableRes);
    return buildLayeredDrawable($this, drawableRes);
  }

  public static LayerDrawable buildLayeredDrawable(Sequence2Activity $receiver, Drawable inner) {
    // Layer 0 is this dark gray rounded shape and layer 1 is the icon, and the indices used in
    // setLayerSize and setLayerGravity follow that array order.
    Drawable drawable = ViewUtils.createRoundedDrawableFromColors(ColorStateListFactory.fromColor(Color.DKGRAY), 20);
    int size = ViewUtils.dpToPxRounded(20);
    LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{drawable, inner});
    // The background layer is twice the icon size: 20dp icon centered on a 40dp rounded square.
    int innerSize = size * 2;
    layerDrawable.setLayerSize(0, innerSize, innerSize);
    layerDrawable.setLayerGravity(0, Gravity.CENTER);
    layerDrawable.setLayerSize(1, size, size);
    layerDrawable.setLayerGravity(1, Gravity.CENTER);
    return layerDrawable;
  }

  public static final long getTotalDuration() {
    // The total starts at 0, so an empty clip list gives a total duration of 0.
    long total = 0L;
    for (Object obj : entities) {
      total += ((SequenceEntity) obj).mediaEntity.getDuration();
    }
    return total;
  }

  public final FrameLayout getContainer() {
    return (FrameLayout) (container.getValue());
  }

  public final SequenceTextOverlayView getTextOverlay() {
    return (SequenceTextOverlayView) textOverlay.getValue();
  }

  public final ActivityBinding getBinding() {
    return (ActivityBinding) (((Lazy) (bindingLazy)).getValue());
  }

  public final SequencePlayerView getPlayerView() {
    return (SequencePlayerView) playerView.getValue();
  }

  public final SequencePlayerView player() {
    return getPlayerView();
  }

  public final SequenceTextOverlay createTextItem() {
    // Staggers new items vertically, capped at 0.75
    int index = textItems.size() % 4;
    // For example, with 5 existing items the index is 5 % 4 = 1, so vPos is 0.25 + 0.1 = 0.35; at
    // 4 items it wraps back to 0.25.
    float vPos = 0.25f + (index * 0.1f);
    float clampedVPos = Math.min(vPos, 0.75f);
    // The last two arguments are 0 and the current total duration, and the new item is normalized
    // against that same total.
    return new SequenceTextOverlay(UUID.randomUUID().toString(), "", -1, 0, 1f, true, -1442840576, true, false, "sans-serif", 0.06f, 0.5f, clampedVPos, 0L, getTotalDuration()).normalizedFor(getTotalDuration());
  }

  public final void setupPlayer() {
    // Only the first audio track is passed on; if there are no tracks, the player receives null.
    ArrayList $this$firstOrNull$iv = audioTracks;
    ClipInfo obj;
    if ($this$firstOrNull$iv.isEmpty()) {
      obj = null;
    } else {
      obj = (ClipInfo) $this$firstOrNull$iv.get(0);
    }
    getPlayerView().loadSequence(entities, obj);
    getPlayerView().setProgressBar(getBinding().progressBar);
    getPlayerView().setOnPreviewTimeChanged(new ActivityCallback(this, 0));
    getPlayerView().setOnPlaybackModeChanged(new ActivityCallback(this, 1));
    // The overlay view gets the same total that text items are timed against.
    getTextOverlay().setTotalDuration(getTotalDuration());
  }

  public final void removeTextItem(String id) {
    // Compacts the list in place, keeping items whose id differs, then trims the tail
    ArrayList $this$removeAll$iv = textItems;
    ArrayList index$iv = $this$removeAll$iv;
    int writeIndex$iv = 0;
    int i$iv = 0;
    // For an empty list size$iv is -1, so the scan is skipped and writeIndex$iv stays 0.
    int size$iv = index$iv.size() - 1;
    if (size$iv >= 0) {
      while (true) {
        Object element$iv = $this$removeAll$iv.get(i$iv);
        // Example: with ids [a, b, a] and id a, b moves to slot 0 and writeIndex$iv ends at 1, so
        // the tail loop then removes index 2 and then index 1, leaving [b].
        if (!((SequenceTextOverlay) element$iv).overlayId.equals(id)) {
          if (writeIndex$iv != i$iv) {
            $this$removeAll$iv.set(writeIndex$iv, element$iv);
          }
          writeIndex$iv++;
        }
        if (i$iv == size$iv) {
          break;
        }
        i$iv++;
      }
    }
    // If no id matched, writeIndex$iv equals the size, nothing is removed and the overlay view is
    // not updated.
    if (writeIndex$iv < textItems.size()) {
      int fromIndex$iv = writeIndex$iv;
      int toIndex$iv = textItems.size() - 1;
      if (fromIndex$iv <= toIndex$iv) {
        while (true) {
          // Removing from the end keeps the lower indices valid and avoids shifting the remaining
          // elements.
          textItems.remove(toIndex$iv);
          if (toIndex$iv == fromIndex$iv) {
            break;
          }
          toIndex$iv--;
        }
      }
      getTextOverlay().setOverlays(textItems);
    }
  }

  public final void showTextChooser() {
    // When there are no text items yet, the list dialog is skipped and the editor opens on a new
    // item.
    if (!textItems.isEmpty()) {
      getPlayerView().pause();
      new TextOverlayListDialog(this, ListConverter.toList(textItems), new ActivityCallback(this, 2), new SequenceViewProvider(this, 1), new ActivityCallback(this, 3)).show();
    } else {
      showTextEditor(createTextItem());
    }
  }

  public final void showTextEditor(SequenceTextOverlay overlay) {
    getPlayerView().pause();
    // The window's mode is saved only the first time, so reopening the editor does not record
    // ADJUST_NOTHING as the earlier mode.
    if (savedSoftInputMode == null) {
      savedSoftInputMode = Integer.valueOf(getWindow().getAttributes().softInputMode);
    }
    // The keyboard does not resize or pan the player.
    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
    // The overlay is re-normalized against the current total before editing, and the editor
    // receives that same total.
    TextOverlayEditor editor = new TextOverlayEditor(this, overlay.normalizedFor(getTotalDuration()), getTotalDuration(), new ActivityCallback(this, 4), new ActivityCallback(this, 5), new ActivityCallback(this, 6));
    editor.setOnShowListener(new BottomSheetShowListener(this, editor));
    editor.setOnDismissListener(new OverlayDismissListener(2, this, overlay));
    editor.show();
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(getBinding().root);
    getOnBackPressedDispatcher().addCallback(this, new ResultCallback(3, this, false));
    // The remaining setup runs after the content view and the back handler are in place.
    Sequence2Setup.launchEditorSetup(this);
  }

  @Override
  public final void onDestroy() {
    // Clearing the static lists here also removes the clips and audio for any later screen that
    // reads them.
    entities.clear();
    audioTracks.clear();
    textItems.clear();
    pendingState = EmptyState.INSTANCE;
    super.onDestroy();
  }
}
