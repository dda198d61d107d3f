/*
 * Runs a SimpleDecoder's decode loop on its own named thread until the loop stops.
 */
package app.decoder;

public final class DecoderThread extends Thread {
    public final SimpleDecoder decoder;

    public DecoderThread(SimpleDecoder simpleDecoder) {
        super("ExoPlayer:SimpleDecoder");
        this.decoder = simpleDecoder;
    }

    @Override
    public final void run() {
        SimpleDecoder decoder = this.decoder;
        while (true) {
            try {
                // decodeLoop returns false once the decoder is released or a decode error has been
                // stored.
                if (!decoder.decodeLoop()) return;
            } catch (InterruptedException e) {
                com.applovin.impl.sdk.ad.g_2.p(e);
                return;
            }
        }
    }
}
