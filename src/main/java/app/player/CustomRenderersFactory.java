package app.player;

import android.content.Context;

import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.Renderer;
import androidx.media3.exoplayer.image.ImageDecoder;
import androidx.media3.exoplayer.image.ImageRenderer;

import java.util.ArrayList;

/**
 * Renderer factory whose image decoder hook always returns the decoder factory supplied at
 * construction. (The shrunk app overrides getImageDecoderFactory(Context) of a later media3;
 * media3 1.4.1 builds the image renderer in buildImageRenderers, so that is where it is used.)
 */
public final class CustomRenderersFactory extends DefaultRenderersFactory {
  public final ImageDecoder.Factory videoSinkFactory;
  private final Context context;

  public CustomRenderersFactory(Context context, ImageDecoder.Factory videoSinkFactory) {
    super(context);
    this.context = context;
    this.videoSinkFactory = videoSinkFactory;
  }

  /**
   * The context argument is ignored; the same sink instance is returned on every call.
   */
  public final ImageDecoder.Factory c(Context context) {
    return videoSinkFactory;
  }

  @Override
  protected void buildImageRenderers(ArrayList<Renderer> out) {
    out.add(new ImageRenderer(c(context), null));
  }
}
