// Stand-in for media3-transformer's DefaultEncoderFactory and its Builder (renamed
// transformer.EncoderFactory): a builder made from a Context, then a factory made from the builder.
package transformer;

import android.content.Context;

public final class EncoderFactory {
    public final Context context;
    public VideoEncoderSettings videoSettings;

    public EncoderFactory(Context context) {
        this.context = context;
    }

    public EncoderFactory(EncoderFactory builder) {
        this.context = builder.context;
        this.videoSettings = builder.videoSettings;
    }
}
