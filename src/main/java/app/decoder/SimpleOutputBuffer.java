/*
 * Abstract output buffer type that adds nothing to DecoderOutputBuffer.
 */
package app.decoder;

public abstract class SimpleOutputBuffer extends DecoderOutputBuffer {
}
