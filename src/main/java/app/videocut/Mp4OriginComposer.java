/*
 * Pulls samples through a video SampleReader and, optionally, an audio TrackProcessor until both
 * report finished or the cancelled flag is set, and turns their presentation times into a 0 to 1
 * progress value for the CutVideoTask listener. drainBoth and drainVideo share one loop shape:
 * step each track once per pass, report progress every tenth pass, and sleep briefly when no track
 * advanced. reportProgress returns early until both muxer and progressListener are assigned, and
 * with a non-positive duration a single 0 is sent before the loop instead.
 */
package app.videocut;

import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import core.AppContext;
import app.log.DebugLog;
import app.media.composer.MuxerWrapper;
import app.media.composer.SampleReader;
import app.media.composer.TrackProcessor;
import app.picker.ClipInfo;

import java.util.ArrayList;
import java.util.List;

public final class Mp4OriginComposer {
  public final long durationMs;
  /**
   * Checked at the top of each loop pass, so setting it stops draining after the current steps
   * finish.
   */
  public boolean cancelled = false;
  public MuxerWrapper muxer = null;
  public final List inputs;
  public CutVideoTask progressListener = null;

  public Mp4OriginComposer(ClipInfo videoFile, String outputPath, ArrayList inputs, long durationMs) {
    this.inputs = inputs;
    this.durationMs = durationMs;
  }

  public final void drainBoth(SampleReader videoReader, TrackProcessor audioFilter) {
    if (durationMs <= 0) {
      CutVideoTask listener = progressListener;
      if (listener != null) {
        listener.onProgress(0.0f);
      }
    }
    long loopCount = 0;
    // Keeps going while either track still has work; a finished track is still stepped on each
    // pass while the other one runs.
    while ((!videoReader.finished || !audioFilter.isFinished()) && !cancelled) {
      boolean wroteVideo = videoReader.step();
      boolean wroteAudio = audioFilter.step();


      boolean didSomething = wroteVideo || wroteAudio;


      if (durationMs > 0) {
        loopCount++;
        if (loopCount % 10 == 0) {
          reportProgress(videoReader, audioFilter);
        }
      }

      // Neither track advanced, so waiting 10 ms avoids spinning; an interrupted sleep is rethrown
      // only when AppContext.isDebug() is true and is otherwise ignored.
      if (!didSomething) {
        try {
          Thread.sleep(10);
        } catch (Exception ex) {
          if (AppContext.isDebug()) throw sneakyThrow(ex);
        }
      }
    }

  }

  public final void drainVideo(SampleReader videoReader) {
    if (durationMs <= 0) {
      CutVideoTask listener = progressListener;
      if (listener != null) {
        listener.onProgress(0.0f);
      }
    }

    long loopCount = 0;
    while (!videoReader.finished && !cancelled) {
      boolean wrote = videoReader.step();



      if (durationMs > 0) {
        loopCount++;
        if (loopCount % 10 == 0) {
          reportProgress(videoReader, null);
        }
      }

      if (!wrote) {
        try {
          Thread.sleep(10);
        } catch (Exception e) {
          if (AppContext.isDebug()) throw sneakyThrow(e);
        }
      }
    }

  }

  public final void reportProgress(SampleReader videoReader, TrackProcessor audioFilter) {
    if (muxer == null || progressListener == null) return;

    // The video position is moved 10 ms ahead. With durationMs 5000 and a last time of 2,490,000
    // µs, vUs is 2,500,000 and vProg 0.5; audio at 1,500,000 µs gives 0.3, so overall is 0.4. A
    // finished track counts as 1 and each value is capped at 1.
    long vUs = Math.max(0L, videoReader.lastPresentationTimeUs + 10000);
    float vProg = videoReader.finished ? 1f : Math.min(1f, (float) vUs / (durationMs * 1000L));
    float aProg = 0f;
    float overall;

    if (audioFilter != null) {
      long aUs = Math.max(0L, audioFilter.getPresentationTimeUs());

      aProg = audioFilter.isFinished() ? 1f : Math.min(1f, (float) aUs / (durationMs * 1000L));
      overall = (vProg + aProg) / 2;
    }
    else {
      overall = vProg;
    }
    DebugLog.log("GPUMp4Composer", "v:" + vProg + " a:" + aProg + " t:" + overall);
      CutVideoTask task = progressListener;
      task.onProgress(overall);
  }

  public static MediaFormat createAacFormat(MediaFormat srcAudio) {
      // Keeps the source sample rate and channel count. Throws if the source format lacks either
      // key. The profile is AAC LC, at 128 kbps.
      MediaFormat fmt = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, srcAudio.getInteger(MediaFormat.KEY_SAMPLE_RATE), srcAudio.getInteger(MediaFormat.KEY_CHANNEL_COUNT));
      fmt.setInteger(MediaFormat.KEY_BIT_RATE, 128000);
      fmt.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
      // Sets the largest input buffer size to 102400 bytes.
      fmt.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 102400);
      return fmt;
  }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is unchecked and erased, so the checked exception passes without a throws
    // clause; the RuntimeException return type only lets callers write throw sneakyThrow(ex), and
    // the method never returns normally.
    throw (T) thrown;
  }
}
