/*
 * Drives up to three players for a picture-in-picture GPU view and ties them to an activity's
 * lifecycle. Each player sits behind its own k_2, built from an AudioChannel with index 0, 1 or 2.
 * configVideoSurface gives the primary and secondary players the view renderer's two textures.
 * onStateChanged calls Y on the players on resume and pause while the view is visible, and calls
 * g0 then S on destroy. Errors passed to u become a failure toast.
 */
package app.player;

import android.content.Context;
import android.graphics.Rect;
import android.util.Log;
import android.view.Surface;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import core.AppContext;
import app.media.BaseMediaActivity;
import app.permissions.ViewUtils;
import app.picker.ClipInfo;
import app.volume.MediaUtils;

import com.selletra.video.gpuv.player.PiPGPUPlayerView;

import fj.k_2;

import q4.f_2;
import q4.g0;
import q4.p0_2;
import q4.u0_2;
import q4.w0_2;

import y4.x_2;

import yf.l0_2;

public final class PipVideoPlayer implements LifecycleEventObserver, u0_2 {
  public final BaseMediaActivity source;
  public final PiPGPUPlayerView playerView;
  public final Context context;
  public final k_2 primaryPlayerLazy;
  public final k_2 secondaryPlayerLazy;
  public final k_2 tertiaryPlayerLazy;
  public ClipInfo segment;
  public x_2 player;
  public final TextOverlayItem2 stateListener;

  public PipVideoPlayer(BaseMediaActivity baseMediaActivity, PiPGPUPlayerView playerView) {
    source = baseMediaActivity;
    this.playerView = playerView;
    context = playerView.getContext();
    // Indexes 0 and 1 back getPrimaryPlayer and getSecondaryPlayer. The tertiary one has no getter
    // and is reached only through tertiaryPlayerLazy, guarded by its a() check.
    primaryPlayerLazy = new k_2(new AudioChannel(this, 0));
    secondaryPlayerLazy = new k_2(new AudioChannel(this, 1));
    tertiaryPlayerLazy = new k_2(new AudioChannel(this, 2));
    stateListener = new TextOverlayItem2(this);
  }

  public static void configPlayer(w0_2 player, ClipInfo segment) {
    try {
      g0 mediaItem = MediaUtils.createMediaSource(segment, null);
      ((f_2) player).q(l0_2.t(mediaItem));
      // speedPercent is a percentage, so 150 gives a rate of 1.5 and 100 gives 1.0.
      float speed = segment.speedPercent / 100.0f;
      ((x_2) player).f0(speed);
      ((x_2) player).Y(false);
      ((x_2) player).R();
    } catch (Exception e) {
      // Any exception in these steps is logged and swallowed, so the calls after the failing one
      // are skipped and the player keeps whatever was set before it.
      ViewUtils.logDebug("SegmentPreviewDialog", "configPlayer error");
    }
  }

  public w0_2 getPrimaryPlayer() {
    return (w0_2) primaryPlayerLazy.getValue();
  }

  public w0_2 getSecondaryPlayer() {
    return (w0_2) secondaryPlayerLazy.getValue();
  }

  public x_2 createPlayer() {
    // Each call builds a new player from the context and passes this instance, whose u method
    // shows a failure toast, to player.m.a. The result is returned and not stored in the player
    // field.
    x_2 player = new y4.k_2(context).a();
    player.m.a(this);
    player.a0(0);
    return player;
  }

  public void configVideoSurface() {
    Log.e("PipVideoPlayer", "configVideoSurface ");
    // New Surface objects wrap the renderer's primary and secondary SurfaceTextures and go to the
    // matching players through d0. The tertiary player gets no surface here.
    Surface surface = new Surface(playerView.getRenderer().primaryTexture.surfaceTexture);
    ((x_2) getPrimaryPlayer()).d0(surface);
    Surface surface2 = new Surface(playerView.getRenderer().secondaryTexture.surfaceTexture);
    ((x_2) getSecondaryPlayer()).d0(surface2);
  }

  @Override
  public void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
    switch (event) {
      case ON_RESUME:
        // Players are toggled only while the view is visible, so a hidden view's players are left
        // as they are on resume and pause.
        if (playerView.getVisibility() == View.VISIBLE) {
          ((x_2) getPrimaryPlayer()).Y(true);
          ((x_2) getSecondaryPlayer()).Y(true);
          if (tertiaryPlayerLazy.a())
            ((x_2) tertiaryPlayerLazy.getValue()).Y(true);
          playerView.onResume();
        }
        break;
      case ON_PAUSE:
        if (playerView.getVisibility() == View.VISIBLE) {
          ((x_2) getPrimaryPlayer()).Y(false);
          ((x_2) getSecondaryPlayer()).Y(false);
          if (tertiaryPlayerLazy.a())
            ((x_2) tertiaryPlayerLazy.getValue()).Y(false);
          playerView.onPause();
        }
        break;
      case ON_DESTROY:
        // g0 and S sit in separate try blocks, so a failure among the g0 calls still lets the S
        // calls run. Within one block, an exception skips the players after it and is reported,
        // not thrown.
        try {
          ((x_2) getPrimaryPlayer()).g0();
          ((x_2) getSecondaryPlayer()).g0();
          if (tertiaryPlayerLazy.a())
            ((x_2) tertiaryPlayerLazy.getValue()).g0();
        } catch (Exception ignored) {
          AppContext.reportError();
        }
        try {
          ((x_2) getPrimaryPlayer()).S();
          ((x_2) getSecondaryPlayer()).S();
          Rect textBounds = ViewUtils.textBounds;
          if (tertiaryPlayerLazy.a())
            ((x_2) tertiaryPlayerLazy.getValue()).S();
        } catch (Exception ignored) {
          AppContext.reportError();
        }
        break;
      default:
        break;
    }

  }

  @Override
  public void u(p0_2 error) {
    ViewUtils.showFailureToast();
  }
}
