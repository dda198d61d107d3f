package app.decoder;

import audio.AudioFormatUtil;

import com.google.android.gms.internal.ads.db1;

import media.TextOverlayItem2;

import java.util.ArrayDeque;

/**
 * Base class for {@link Decoder}s that use their own decode thread.
 *
 * <p><b>Initialization:</b> fills the given input and output buffer arrays by calling {@link
 * #createInputBuffer()} and {@link #createOutputBuffer()}, then starts the decode thread.
 *
 * <p><b>Playback:</b> The client calls {@link #dequeueInputBuffer()} to obtain an available input
 * buffer, fills it with data and calls {@link #queueInputBuffer(TextOverlayItem2)}. The
 * decoder's thread decodes the buffers and makes them available in {@link #dequeueOutputBuffer()},
 * unless they come before the output start time or the decoder was flushed, in which case they
 * are released.
 */
public abstract class SimpleDecoder implements Decoder {

  /**
   * Guards every field below; only the decode thread waits on it.
   */
  public final Object lock;
  public final DecoderThread decodeThread;
  public final DecoderInputBuffer[] availableInputBuffers;
  public final DecoderOutputBuffer[] availableOutputBuffers;
  public final ArrayDeque<DecoderInputBuffer> queuedInputBuffers;
  public final ArrayDeque<DecoderOutputBuffer> queuedOutputBuffers;

  public DecoderInputBuffer inputBuffer;
  public db1 exception;

  public int availableInputBufferCount;
  public int availableOutputBufferCount;

  public boolean flushed;
  public boolean released;
  public long pendingTimeUs;

  public SimpleDecoder(DecoderInputBuffer[] inputBuffers, DecoderOutputBuffer[] outputBuffers) {
    lock = new Object();
    // Long.MIN_VALUE + 1 means no output start time is set, so every output is kept.
    pendingTimeUs = -9223372036854775807L;
    queuedInputBuffers = new ArrayDeque<>();
    queuedOutputBuffers = new ArrayDeque<>();
    availableInputBuffers = inputBuffers;
    availableInputBufferCount = inputBuffers.length;
    // Pools start full, filling the passed arrays in place, before the decode thread starts.
    for (int i = 0; i < availableInputBufferCount; i++) {
      availableInputBuffers[i] = createInputBuffer();
    }
    availableOutputBuffers = outputBuffers;
    availableOutputBufferCount = outputBuffers.length;
    for (int i = 0; i < availableOutputBufferCount; i++) {
      availableOutputBuffers[i] = createOutputBuffer();
    }
    decodeThread = new DecoderThread(this);
    decodeThread.start();
  }

  /**
   * Forwards to {@link #dequeueOutputBuffer()}, cast to {@link AudioFormatUtil}.
   */
  public AudioFormatUtil dequeueTypedOutputBuffer() {
    return (AudioFormatUtil) dequeueOutputBuffer();
  }

  @Override
  public final void queueInputBuffer(TextOverlayItem2 inputBuffer) {
    queueInputBufferInternal((DecoderInputBuffer) inputBuffer);
  }

  @Override
  public final void setOutputStartTimeUs(long outputStartTimeUs) {
    synchronized (lock) {
      // The condition holds when all input buffers are back in the pool or a flush occurred.
      com.bumptech.glide.c_2.Y(availableInputBufferCount == availableInputBuffers.length || flushed);
      pendingTimeUs = outputStartTimeUs;
    }
  }

  @Override
  public final Object dequeueInputBuffer() {
    synchronized (lock) {
      maybeThrowException();
      com.bumptech.glide.c_2.Y(inputBuffer == null);
      // Null when the pool is empty; the buffer is remembered so queueInputBuffer can match it.
      inputBuffer = availableInputBufferCount == 0
              ? null
              : availableInputBuffers[--availableInputBufferCount];
      return inputBuffer;
    }
  }

  public final void queueInputBufferInternal(DecoderInputBuffer inputBuffer) {
    synchronized (lock) {
      maybeThrowException();
      // Compared with the buffer last handed out by dequeueInputBuffer.
      com.bumptech.glide.c_2.P(inputBuffer == this.inputBuffer);
      queuedInputBuffers.addLast(inputBuffer);
      // Notify after adding so the decode thread sees the new buffer.
      maybeNotifyDecodeLoop();
      this.inputBuffer = null;
    }
  }

  @Override
  public final DecoderOutputBuffer dequeueOutputBuffer() {
    synchronized (lock) {
      maybeThrowException();
      // Returns null instead of blocking when nothing is decoded; a stored decode error is thrown
      // first.
      return queuedOutputBuffers.isEmpty() ? null : queuedOutputBuffers.removeFirst();
    }
  }

  @Override
  public final void flush() {
    synchronized (lock) {
      // flushed stays set until the decode thread takes its next buffer, which then decodes with
      // reset; output finished meanwhile is dropped.
      flushed = true;
      if (inputBuffer != null) {
        releaseInputBufferInternal(inputBuffer);
        inputBuffer = null;
      }
      while (!queuedInputBuffers.isEmpty()) {
        releaseInputBufferInternal(queuedInputBuffers.removeFirst());
      }
      while (!queuedOutputBuffers.isEmpty()) {
        queuedOutputBuffers.removeFirst().release();
      }
    }
  }

  @Override
  public final void release() {
    synchronized (lock) {
      released = true;
      // Wakes the decode thread to see released; join runs outside the lock because that thread
      // needs the lock to exit.
      lock.notify();
    }
    try {
      decodeThread.join();
    } catch (InterruptedException e) {
      // Restores the interrupt flag, since this method cannot throw InterruptedException.
      Thread.currentThread().interrupt();
    }
  }

  /** Creates a new input buffer for populating before being queued for decoding. */
  public abstract DecoderInputBuffer createInputBuffer();

  /** Creates a new output buffer. */
  public abstract DecoderOutputBuffer createOutputBuffer();

  /**
   * Decodes {@code inputBuffer} and stores the decoded frames into {@code outputBuffer}.
   *
   * @param inputBuffer The buffer to decode.
   * @param outputBuffer The buffer to receive the decoded output.
   * @param reset Whether the decoder must be reset before decoding.
   * @return A decoder exception if decoding failed, or {@code null} if it succeeded.
   */
  public abstract db1 decode(
      DecoderInputBuffer inputBuffer,
      DecoderOutputBuffer outputBuffer,
      boolean reset);

  public abstract db1 createException(Throwable e);

  public final boolean decodeLoop() throws InterruptedException {
    DecoderInputBuffer inputBuffer;
    DecoderOutputBuffer outputBuffer;
    boolean resetDecoder;

    synchronized (lock) {
      // Loops to recheck after each wake, which may come from release or be spurious.
      while (!released && !canDecodeBuffer()) {
        lock.wait();
      }
      if (released) {
        return false;
      }

      inputBuffer = queuedInputBuffers.removeFirst();
      // This output buffer returns to the pool only through releaseOutputBuffer.
      outputBuffer = availableOutputBuffers[--availableOutputBufferCount];
      // Read and cleared together, so only the first buffer after a flush decodes with reset.
      resetDecoder = flushed;
      flushed = false;
    }

    // Flag 4 marks the end of the stream, flag 134217728 the first sample.
    if (inputBuffer.d(4)) {
      // End of stream: only the flag is copied; nothing is decoded.
      outputBuffer.a(4);
    } else {
      outputBuffer.timeUs = inputBuffer.timeUs;

      if (inputBuffer.d(134217728)) {
        outputBuffer.a(134217728);
      }

      // Early buffers are still decoded but dropped afterwards: start 1000 drops timeUs 900 and
      // keeps 1000.
      if (!canSetOutputStartTimeUs(inputBuffer.timeUs)) {
        outputBuffer.shouldBeSkipped = true;
      }

      db1 exception = null;
      try {
        exception = decode(inputBuffer, outputBuffer, resetDecoder);
      } catch (RuntimeException | OutOfMemoryError e) {
        exception = createException(e);
      }
      if (exception != null) {
        synchronized (lock) {
          // Kept under the lock; every later client call throws it, and returning false ends the
          // thread.
          this.exception = exception;
        }
        return false;
      }
    }

    synchronized (lock) {
      // A flush during decode makes this output stale, so it is dropped, not queued.
      if (flushed) {
        outputBuffer.release();
      } else if (outputBuffer.shouldBeSkipped) {
        outputBuffer.release();
      } else {
        queuedOutputBuffers.addLast(outputBuffer);
      }

      // The input returns to the pool even when its output was dropped.
      releaseInputBufferInternal(inputBuffer);
    }

    return true;
  }

  /**
   * Returns an output buffer to the pool of available output buffers.
   */
  public final void releaseOutputBuffer(DecoderOutputBuffer outputBuffer) {
    synchronized (lock) {
      outputBuffer.reset();
      // Reset before pooling so a reused buffer carries no old flags or time; a free output may
      // let a queued input decode.
      availableOutputBuffers[availableOutputBufferCount++] = outputBuffer;
      maybeNotifyDecodeLoop();
    }
  }

  /**
   * Releases an input buffer to the buffer pool.
   */
  private void releaseInputBufferInternal(DecoderInputBuffer inputBuffer) {
    inputBuffer.reset();
    // Callers hold lock.
    availableInputBuffers[availableInputBufferCount++] = inputBuffer;
  }

  private boolean canDecodeBuffer() {
    // A decode needs both a queued input and a free output buffer.
    return !queuedInputBuffers.isEmpty() && availableOutputBufferCount > 0;
  }

  private boolean canSetOutputStartTimeUs(long outputStartTimeUs) {
    synchronized (lock) {
      // Takes lock itself because decodeLoop calls it outside the lock.
      return pendingTimeUs == -9223372036854775807L || outputStartTimeUs >= pendingTimeUs;
    }
  }

  private void maybeNotifyDecodeLoop() {
    // Notify only when decodeLoop can proceed; one notify suffices since only the decode thread
    // waits.
    if (!queuedInputBuffers.isEmpty() && availableOutputBufferCount > 0) {
      lock.notify();
    }
  }

  /**
   * Throws the pending decoder exception, if any.
   */
  private void maybeThrowException() {
    // The exception is never cleared, so every later call throws it again.
    if (exception != null) {
      throw SimpleDecoder.<RuntimeException>sneakyThrow(exception);
    }
  }

  // The decoder exception is not declared by the Decoder methods, so it is rethrown unchecked.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
