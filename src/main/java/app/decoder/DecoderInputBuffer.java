/*
 * Holds one sample's data plus optional supplemental data, and grows the data buffer on demand as
 * the fixed replacement mode allows. reset clears both buffers and the discard flag so the object
 * can be reused, and flipBuffers switches both from writing to reading. Loading the class
 * registers a module name once.
 */
package app.decoder;

import com.google.android.gms.internal.ads.cb1;
import com.google.android.gms.internal.ads.pl0;
import com.google.android.gms.internal.ads.v51;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import playback.FormatInfo;
import playback.ModuleRegistry;

public class DecoderInputBuffer extends pl0 {
    public final cb1 formatHolder;

    public ByteBuffer data;

    public ByteBuffer supplementalData;

    public final int bufferReplacementMode;

    public long timeUs;

    public boolean discard;

    public FormatInfo cryptoInfo;

    /**
     * The mode cannot change later, so it decides for the buffer's lifetime whether
     * ensureSpaceForWrite can grow.
     */
    public DecoderInputBuffer(int bufferReplacementMode) {
        formatHolder = new cb1(1);
        this.bufferReplacementMode = bufferReplacementMode;
    }

    public void reset() {
        b = 0;
        if (data != null) {
            ((Buffer) data).clear();
        }
        if (supplementalData != null) {
            ((Buffer) supplementalData).clear();
        }
        discard = false;
    }

    // Mode 1 allocates heap buffers, mode 2 direct buffers; any other mode cannot grow.
    public final ByteBuffer createBuffer(int capacity) {
        if (bufferReplacementMode == 1) {
            return ByteBuffer.allocate(capacity);
        } else if (bufferReplacementMode == 2) {
            return ByteBuffer.allocateDirect(capacity);
        } else {
            // The message reports the current capacity against the requested one; a missing buffer
            // counts as capacity 0.
            int currentCapacity = data == null ? 0 : data.capacity();
            throw new DecoderStateException(
                    v51.q("Buffer too small (", currentCapacity, " < ", capacity, ")"));
        }
    }


    /**
     * Makes room for length more bytes after the current position. For example, capacity 100,
     * position 80 and length 30 need 110, so a 110-byte buffer is made, the 80 written bytes are
     * copied, and writing resumes at position 80.
     */
    public final void ensureSpaceForWrite(int length) {
        ByteBuffer currentData = data;
        if (currentData == null) {
            data = createBuffer(length);
            return;
        }

        // Check whether the current buffer is sufficient.
        int capacity = currentData.capacity();
        int position = currentData.position();
        int requiredCapacity = position + length;
        if (capacity >= requiredCapacity) {
            data = currentData;
            return;
        }

        // Allocate a new buffer and copy any existing data to it.
        ByteBuffer newData = createBuffer(requiredCapacity);
        // The byte order is copied so later multi-byte writes match the bytes already written.
        newData.order(currentData.order());
        // flip sets the limit to the old position and the position to 0, so put copies only the
        // bytes written so far.
        if (position > 0) {
            ((Buffer) currentData).flip();
            newData.put(currentData);
        }

        data = newData;
    }

    /** Flips {@link #data} and {@link #supplementalData}. */
    public final void flipBuffers() {
        if (data != null) {
            ((Buffer) data).flip();
        }
        if (supplementalData != null) {
            ((Buffer) supplementalData).flip();
        }
    }

    static {
        ModuleRegistry.register("media3.decoder");
    }
}
