/*
 * Supplies one of three values from an AudioRangeAdjuster each time it is invoked, chosen by the
 * mode fixed at construction.
 */
package app.volume;

import com.selletra.video.util.AudioRangeAdjuster;

import kotlin.jvm.functions.Function0;

public final class AudioRangeProvider implements Function0 {
    public final int mode;
    public final AudioRangeAdjuster adjuster;

    @Override // functions.Supplier
    public final Object invoke() {
        // Mode 0 gives the start label and 1 the end label. Any other value, such as 2 or -1,
        // gives the range.
        switch (this.mode) {
            case 0:
                return AudioRangeAdjuster.startLabelOf(this.adjuster);
            case 1:
                return AudioRangeAdjuster.endLabelOf(this.adjuster);
            default:
                return AudioRangeAdjuster.rangeOf(this.adjuster);
        }
    }

    public AudioRangeProvider(AudioRangeAdjuster audioRangeAdjuster, int i) {
        this.mode = i;
        this.adjuster = audioRangeAdjuster;
    }
}
