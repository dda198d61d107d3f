// Stand-in for media3-transformer's Transformer.Builder (renamed transformer.TransformerBuilder):
// fields set by the app, then build() makes the (stand-in) transformer with the listeners added.
package transformer;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class TransformerBuilder {
    public final Context context;
    public EncoderFactory encoderFactory;
    public String videoMimeType;
    public String audioMimeType;
    public long maxDelayMs;
    public final List<Object> listeners = new ArrayList<>();

    public TransformerBuilder(Context context) {
        this.context = context;
    }

    public x6.r1_2 build() {
        return new x6.r1_2(this);
    }
}
