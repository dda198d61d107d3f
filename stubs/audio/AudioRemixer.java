// Stand-in for mp4composer's audio remixer interface: mixes input channels into output channels
// and tells the output size for an input size.
package audio;

import java.nio.ShortBuffer;

public interface AudioRemixer {
    void mixSamples(ShortBuffer source, int inputChannels, ShortBuffer dest, int outputChannels);

    int scale(int size, int inputChannels, int outputChannels);
}
