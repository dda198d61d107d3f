package app.decoder;

/** Creates a decoder for a track (id, type). */
public interface DecoderOutput {
    Decoder createDecoder(int id, int type);
}
