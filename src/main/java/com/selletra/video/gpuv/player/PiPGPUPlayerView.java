/*
 * Shows video on an OpenGL surface through a PiPRenderer that draws a full-view picture and an
 * inset window. Every setter writes straight into a renderer field: alpha, window rectangle, fill
 * mode, merge mode or one of the two video sizes. Apart from the two stored players, the view
 * keeps no state of its own. The constructor picks the GLES version and installs the renderer, and
 * the layout and measure passes only log the resulting sizes.
 */
package com.selletra.video.gpuv.player;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.RectF;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Size;

import app.media.composer.FillMode;
import composer.VideoMergeMode;

import player.PiPRenderer;

import text.HashUtils;

public class PiPGPUPlayerView extends GLSurfaceView {
  public final PiPRenderer renderer;

  public PiPGPUPlayerView(Context context) {
    this(context, null);
  }

  public PiPGPUPlayerView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // GLES 3 when the device supports it, otherwise GLES 2
    setEGLContextClientVersion(((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE))
            .getDeviceConfigurationInfo().reqGlEsVersion >= 0x30000 ? 3 : 2);
    // GLSurfaceView accepts setRenderer only once, so the setters below change this renderer's
    // fields rather than replace it.
    renderer = new PiPRenderer();
    setRenderer(renderer);
  }

  public void setPiPVideoAlpha(Float alpha) {
    renderer.pipAlpha = alpha;
  }

  public void setPiPVideoPosRect(RectF rect) {
    renderer.pipRect = rect;
  }

  /** The players shown: the first fills the view, the second plays in the window. */
  public androidx.media3.common.Player firstPlayer;
  public androidx.media3.common.Player secondPlayer;

  /** Sets the two players (their video surfaces come from the renderer's textures). */
  public void attachPlayers(androidx.media3.common.Player a, androidx.media3.common.Player b) {
    firstPlayer = a;
    secondPlayer = b;
  }

  public PiPRenderer getRenderer() {
    return renderer;
  }

  public void setFillMode(FillMode mode) {
    renderer.fillMode = mode;
  }

  public FillMode getFillMode() {
    return renderer.fillMode;
  }

  public void setVideoMergeMode(VideoMergeMode mode) {
    renderer.mergeMode = mode;
  }

  public void setVideoSize1(Size size) {
    // Size 1 is stored in the renderer's videoSize field, and size 2 in its overlaySize field.
    renderer.videoSize = size;
  }

  public void setVideoSize2(Size size) {
    renderer.overlaySize = size;
  }

  @Override
  public final void onResume() {
    super.onResume();
    Log.e("PiPGPUPlayerView", "onResume");
  }

  @Override
  public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    // Width and height are taken from the layout bounds and are only logged.
    int vWidth = right - left;
    int vHeight = bottom - top;
    StringBuilder builder = new StringBuilder();
    builder.append("SizeLog onLayout width = ");
    builder.append(vWidth);
    builder.append("  height = ");
    HashUtils.appendAll(builder, vHeight, " left=", left, " top=");
    builder.append(top);
    String msg = builder.toString();
    Log.e("PiPGPUPlayerView", msg);
  }

  @Override
  public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    int w = getMeasuredWidth();
    int h = getMeasuredHeight();
    // This re-sets the size that super already measured, so the measurement does not change; for
    // example, a 1080x1920 result stays 1080x1920 and is logged.
    setMeasuredDimension(w, h);
    StringBuilder sb = HashUtils.builderOf("SizeLog onMeasure width = ", w, "  height = ", h, "measured wxh=");
    sb.append(w);
    sb.append("x");
    sb.append(h);
    String msg = sb.toString();
    Log.e("PiPGPUPlayerView", msg);
  }
}
