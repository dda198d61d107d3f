package app.player;

import android.content.Context;

import c5.f_2;

import core.util.VideoSinkFactory;

import y4.h_2;

/**
 * Renderer factory whose video sink hook always returns the sink supplied at construction.
 */
public final class CustomRenderersFactory extends h_2 {
  public final VideoSinkFactory videoSinkFactory;

  public CustomRenderersFactory(Context context, VideoSinkFactory videoSinkFactory) {
    super(context);
    this.videoSinkFactory = videoSinkFactory;
  }

  /**
   * The context argument is ignored; the same sink instance is returned on every call.
   */
  @Override
  public final f_2 c(Context context) {
    return videoSinkFactory;
  }
}
