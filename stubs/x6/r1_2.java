// Stand-in for a shrunk media3-transformer class (x6.r1_2, the Transformer). No encoder exists on
// the host: start() reports an error to the listeners at once, cancel() does nothing more.
package x6;

import java.util.ArrayList;
import java.util.List;

public class r1_2 {
    public interface Listener {
        void onError(n_2 composition, Exception error);
    }

    public final List<Object> listeners = new ArrayList<>();

    public void start(n_2 composition, String outputPath) {
        for (Object l : listeners) {
            if (l instanceof Listener) {
                ((Listener) l).onError(composition, new IllegalStateException("No video encoder on this host"));
            }
        }
    }

    public void cancel() {
    }
}
