/*
 * Serves many unrelated callback and factory roles, among them cue parsing, ad signal reporting,
 * finishing a video merge, bitmap loading, event dispatch, caching, file copying and analytics
 * sessions. Each method casts the shared target field to the one type it needs. An instance
 * therefore works only for the methods whose type matches what its constructor stored there. The
 * mode value chosen at construction sets the initial target and, in createLoader, decides which
 * loader is returned. Several callbacks do no work of their own beyond the cast: they forward to
 * the target or post a runnable to its executor.
 */
package app.callbacks2;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.media.MediaExtractor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.arthenica.ffmpegkit.FFmpegKitConfig;
import com.selletra.video.editor.R;
import com.google.android.gms.internal.ads.f90;
import com.google.android.gms.internal.ads.hh_2;
import com.google.android.gms.internal.ads.sc0;
import com.google.android.gms.internal.ads.vw0;
import com.google.android.gms.internal.ads.w6_2;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.regex.Pattern;

import app.adconfig.AdConfig;
import app.adlog.AdLog;
import app.adruntime.AdRuntime;
import app.adsettings.SignalConfig;
import app.analytics.FirebaseHelper;
import app.assets.BitmapLoader;
import app.assets.LoadFailure;
import app.async.ResultCallback;
import app.cachekeys.CacheKey;
import app.cachekeys.CacheKeys;
import app.callback.ExportProgress;
import app.callback.ProgressRelay;
import app.collect.ArgListBuilder;
import app.compat.ResourceUtils;
import app.content.ContentResolverHelper;
import core.AppContext;
import app.cues.Cue;
import app.cues.CueBuilder;
import text.StringParseUtils;
import app.dispatch4.CueConsumer;
import app.dispatch4.MediaPlatform;
import app.dispatch4.ParsableBytes;
import app.dispatch4.SwitchRunnable;
import app.documents.MediaPaths;
import app.factory.ObjectFactory;
import app.ffmpeg.StatisticsRelay;
import app.ffmpeg2.FFmpegResult;
import files.FilePathUtils;
import views.ViewFinder;
import app.frames.EventDispatcherHolder;
import app.frames.FrameRateRunnable;
import app.frames.SizeChangedRunnable;
import kotlin.jvm.functions.Function0;
import app.holders.ProviderArgs;
import app.io.FileCleaner;
import collections.ListFactory;
import app.loader.DirectLoader;
import app.loader.Loader;
import app.loader.LoaderFactory;
import app.loader.LoaderRegistry;
import app.loader.ModelSource;
import app.loader.ResourceLoader;
import app.lookup.IndexedLookup;
import app.lookup.LookupValue;
import utils.MathUtils;
import app.measurement.ConsentCodes;
import app.measurement.ConsentStatus;
import app.measurement.ExportQuality;
import app.measurement.MeasurementRuntime;
import app.measurement.SessionManager;
import app.media.composer.Composer;
import app.image.ImageSizeCalculator;
import app.mediacore.ColorSpec;
import app.mediacore.ErrorEvent;
import app.mediacore.FormatBuilder;
import app.mediacore.FrameProcessorListener;
import app.mediacore.MimeTypeUtil;
import app.mediacore.TrackFormat;
import app.merger.ui.MergeTask;
import app.permissions.ViewUtils;
import app.ranges.IntIterator;
import app.ranges.IntRange;
import app.reflect.TypeKey;
import app.signals.SignalProvider;
import app.subtitle.CueParser;
import app.subtitle.ParseOptions;
import app.subtitle.TimedCues;
import app.task2.TaskRunnable;
import app.tasks.FrameSubmitTask;
import text.StringBuilderUtils;
import app.timeline.ui.SelectionMarker;
import app.webvtt.CueTextParser;
import image.transform.FileEncoder;
import image.transform.Options;

/**
 * Implements all the interfaces whose methods appear below; which of them may be called depends on
 * the concrete type held in target.
 */
public final class ItemClickCallback implements vw0, CueParser, ObjectFactory, SelectionMarker, IndexedLookup, Composer, OnCompleteListener, FrameProcessorListener, ResultCallback, LoaderFactory, FileEncoder {
    /**
     * Fixed at construction and read only by createLoader, where 16 selects a DirectLoader and any
     * other value a ResourceLoader.
     */
    public final int mode;
    /**
     * Shared state for every method, cast to a different type in each, so a method called on an
     * instance whose target has another type ends in a ClassCastException.
     */
    public Object target;

    /**
     * Handles a successful web view start. Only when flag hh_2.U9 is on does it report an sgs
     * event with five pairs, including the current count from initAttempts, and set webViewReady.
     * With the flag off nothing happens beyond the log line, so webViewReady stays false.
     */
    @Override
    public void a(Object result) {
        var webView = (SignalWebView) result;
        AudioFormatUtil audioFormatUtil = (AudioFormatUtil) this.target;
        AdLog.info("Initialized webview successfully for SDKCore.");
        if (((Boolean) AdConfig.instance.flags.get(hh_2.U9)).booleanValue()) {
            Pair[] pairs = new Pair[5];
            f90 reporter = audioFormatUtil.eventReporter;
            pairs[0] = new Pair<>("se", "query_g");
            pairs[1] = new Pair<>("ad_format", "BANNER");
            pairs[2] = new Pair<>("rtype", Integer.toString(6));
            pairs[3] = new Pair<>("scar", "true");
            pairs[4] = new Pair<>("sgi_rn", Integer.toString(audioFormatUtil.initAttempts.get()));
            ViewFinder.report(reporter, "sgs", pairs);
            audioFormatUtil.webViewReady.set(true);
        }
    }

    /**
     * Walks the sample as a series of boxes, each headed by a 4-byte size that counts its own
     * 8-byte header and a 4-byte type. Only vttc boxes become cues. The cues are collected and
     * handed to output in a single TimedCues call after the whole range is read, so input without
     * vttc boxes still produces one call with an empty list.
     */
    @Override
    public void parseWebvttCues(byte[] bytes, int offset, int length, ParseOptions options, CueConsumer output) {
        ParsableBytes buffer = (ParsableBytes) this.target;
        // Limits reading to the first offset + length bytes of the array, then starts at offset,
        // so bytes outside the given window are never read.
        buffer.reset(offset + length, bytes);
        buffer.setPosition(offset);
        ArrayList arrayList = new ArrayList();
        while (buffer.bytesLeft() > 0) {
            com.bumptech.glide.c_2.L("Incomplete Mp4Webvtt Top Level box header found.", buffer.bytesLeft() >= 8);
            int boxSize = buffer.readInt();
            // Top level box of type 'vttc' holds one cue
            if (buffer.readInt() == 1987343459) {
                // The size includes the 8 header bytes already read, so the remainder is the total
                // length of the child boxes.
                int remaining = boxSize - 8;
                CharSequence charSequence = null;
                CueBuilder cueBuilder = null;
                while (remaining > 0) {
                    com.bumptech.glide.c_2.L("Incomplete vtt cue box header found.", remaining >= 8);
                    int childSize = buffer.readInt();
                    int childType = buffer.readInt();
                    remaining -= 8;
                    // Child sizes also include their 8-byte header, so a child of size 20 carries
                    // a 12-byte payload.
                    int payloadSize = childSize - 8;
                    byte[] sourceArray = buffer.data;
                    int position = buffer.position;
                    String platformInfo = MediaPlatform.DEVICE_INFO;
                    // Every child payload is decoded as UTF-8 and then skipped, so child types
                    // other than the two below are consumed without being used.
                    String payload = new String(sourceArray, position, payloadSize, StandardCharsets.UTF_8);
                    buffer.skipBytes(payloadSize);
                    remaining -= payloadSize;
                    // 'sttg' holds the cue settings, 'payl' the cue text
                    if (childType == 1937011815) {
                        w6_2 settings = new w6_2();
                        CueTextParser.parseSettings(payload, settings);
                        cueBuilder = settings.a();
                    } else if (childType == 1885436268) {
                        charSequence = CueTextParser.parseText(null, payload.trim(), Collections.EMPTY_LIST);
                    }
                }
                // A cue box without a text child still yields a cue, with empty text.
                if (charSequence == null) {
                    charSequence = "";
                }
                Cue cue;
                // A builder parsed from the settings child is kept, but its text is set and its
                // alignment cleared before building. Without settings, a fresh w6_2 with its c
                // field set to the text is used instead.
                if (cueBuilder != null) {
                    cueBuilder.text = charSequence;
                    cueBuilder.alignment = null;
                    cue = cueBuilder.build();
                } else {
                    Pattern pattern = CueTextParser.CUE_PATTERN;
                    w6_2 settings = new w6_2();
                    settings.c = charSequence;
                    cue = settings.a().build();
                }
                arrayList.add(cue);
            } else {
                // Top-level boxes that are not cues are skipped whole, by their size minus the
                // header already read.
                buffer.skipBytes(boxSize - 8);
            }
        }
        output.accept(new TimedCues(-9223372036854775807L, -9223372036854775807L, arrayList));

    }

    /**
     * Handles a failed web view start: it sends the error to the crash reporter and an sgf event
     * carrying the exception message, then may call initWebView again. A retry happens only when
     * flag hh_2.U9 is on, webViewReady is still false and the attempt count before incrementing is
     * below the limit in flag hh_2.V9. With a limit of 3, counts 0, 1 and 2 retry and 3 stops.
     * Because of short-circuiting, the counter is not incremented when either of the first two
     * conditions fails.
     */
    @Override
    public void m(Throwable th) {
        AdRuntime.instance.crashReporter.report("SignalGeneratorImpl.initializeWebViewForSignalCollection", th);
        AudioFormatUtil audioFormatUtil = (AudioFormatUtil) this.target;
        f90 reporter = audioFormatUtil.eventReporter;
        Pair[] pairs = new Pair[6];
        pairs[0] = new Pair<>("sgf_reason", th.getMessage());
        pairs[1] = new Pair<>("se", "query_g");
        pairs[2] = new Pair<>("ad_format", "BANNER");
        pairs[3] = new Pair<>("rtype", Integer.toString(6));
        pairs[4] = new Pair<>("scar", "true");
        pairs[5] = new Pair<>("sgi_rn", Integer.toString(audioFormatUtil.initAttempts.get()));
        ViewFinder.report(reporter, "sgf", pairs);
        AdLog.warn("Failed to initialize webview for loading SDKCore. ", th);
        AdConfig adConfig = AdConfig.instance;
        if (((Boolean) adConfig.flags.get(hh_2.U9)).booleanValue() && !audioFormatUtil.webViewReady.get() && audioFormatUtil.initAttempts.getAndIncrement() < ((Integer) adConfig.flags.get(hh_2.V9)).intValue()) {
            audioFormatUtil.initWebView();
        }
    }

    /**
     * Completes a merge; z is the cancel flag, as the final log line shows. On cancel the output
     * is deleted and completion is reported with true. Without extra audio the merged file is
     * reported as finished. With extra audio, a second FFmpeg pass mixes it in through a temporary
     * cache file that then replaces the output. If that pass or the replacement fails, both files
     * are deleted and MergeTask.proceed is called, returning before complete() and the final log.
     */
    @Override
    public void finishMerge(boolean z) {
        var composerTask = (MergeTask) target;
        var clipInfo = composerTask.extraAudio;
        if (!z) {
            if (clipInfo != null) {
                File cacheDir = AppContext.get().getCacheDir();
                String str = FilePathUtils.nameWithoutExtension(composerTask.outputFile());
                Rect rect = ViewUtils.textBounds;
                // The millisecond timestamp in the name keeps repeated runs from writing to the
                // same temporary file.
                File file = new File(cacheDir, str + "_mix_" + System.currentTimeMillis() + ".mp4");
                String videoPath = composerTask.outputFile().getAbsolutePath();
                String outPath = file.getAbsolutePath();
                long videoDurationUs = composerTask.durationUs;
                var callback = new ProgressRelay(composerTask, 17);
                ImageSizeCalculator.resolveContentUriPath(clipInfo);
                String audioPath = clipInfo.getPath();
                // Check whether the merged video already has an audio track
                MediaExtractor extractor = new MediaExtractor();
                boolean videoHasAudio = false;
                // Any exception while probing counts as no audio track, and the extractor is
                // released in every case.
                try {
                    extractor.setDataSource(videoPath);
                    IntRange trackIndices = MathUtils.until(0, extractor.getTrackCount());
                    // An empty track range skips the loop, leaving videoHasAudio false.
                    if (!(trackIndices instanceof Collection) || !((Collection) trackIndices).isEmpty()) {
                        IntIterator iterator = (IntIterator) trackIndices.iterator();
                        while (iterator.hasMore) {
                            String mime = extractor.getTrackFormat(iterator.nextInt()).getString("mime");
                            if (mime != null && StringParseUtils.startsWith(mime, "audio/", false)) {
                                videoHasAudio = true;
                                break;
                            }
                        }
                    }
                } catch (Exception e4) {
                    videoHasAudio = false;
                } finally {
                    extractor.release();
                }
                // The clamped range supplies the extra audio's start and end, which are divided by
                // 1000 for atrim; an end of 5000 becomes 5.0.
                kotlin.Pair audioTime = clipInfo.getClampedRange();
                long startTimeMs = ((Number) audioTime.first).longValue();
                long audioEndTimeMs = ((Number) audioTime.second).longValue();
                int volume = clipInfo.volume;
                String filterComplex;
                // With an existing audio track, amix mixes the trimmed, volume-scaled, endlessly
                // looped extra audio with the video's own audio, and duration=first ends the mix
                // with the video's track. Without one, the looped extra audio alone becomes
                // [aout].
                if (videoHasAudio) {
                    StringBuilder builder = new StringBuilder("[1:a]volume=");
                    StringBuilderUtils.appendRatio(volume, 100.0F, ",atrim=start=", builder);
                    StringBuilderUtils.appendRatio(startTimeMs, 1000.0F, ":end=", builder);
                    filterComplex = builder.append(audioEndTimeMs / 1000.0F)
                            .append(",aloop=loop=-1:size=2e+09[ea];[0:a][ea]amix=inputs=2:dropout_transition=2:duration=first[aout]")
                            .toString();
                } else {
                    StringBuilder builder = new StringBuilder("[1:a]volume=");
                    StringBuilderUtils.appendRatio(volume, 100.0F, ",atrim=start=", builder);
                    StringBuilderUtils.appendRatio(startTimeMs, 1000.0F, ":end=", builder);
                    filterComplex = builder.append(audioEndTimeMs / 1000.0F).append(",aloop=loop=-1:size=2e+09[aout]").toString();
                }

                // -c:v copy keeps the video stream without re-encoding, only the audio is encoded
                // to AAC at 128k, and -shortest stops output when the shortest mapped stream ends,
                // which bounds the endless loop.
                ArgListBuilder argList = new ArgListBuilder(10);
                argList.add("-y");
                argList.add("-hide_banner");
                argList.add("-i");
                argList.add(videoPath); // 0:
                argList.add("-i");
                argList.add(audioPath); // 1:
                argList.add("-filter_complex");
                argList.add(filterComplex);
                argList.add("-map");
                argList.add("0:v:0");
                argList.add("-map");
                argList.add("[aout]");
                argList.add("-c:v");
                argList.add("copy");
                argList.add("-c:a");
                argList.add("aac");
                argList.add("-b:a");
                argList.add("128k");
                argList.add("-shortest");
                argList.add(outPath);
                String[] args = (String[]) ListFactory.build(argList).toArray(new String[0]);
                // The statistics relay is placed in a static FFmpegKitConfig field before the run,
                // given the video duration and the ProgressRelay, so statistics from this session
                // can reach the merge task.
                FFmpegKitConfig.h = new StatisticsRelay(videoDurationUs, callback, 1);
                String msg = "MixExtraAudioFast start: ".concat(Arrays.toString(args));
                ViewUtils.logDebug("FFmpegHelper", new Object[]{msg});
                FFmpegResult ffmpegSession = ResourceUtils.runFFmpeg(args);
                // Only return code 0 counts as success; on failure the partial output is deleted
                // and the code and FFmpeg output are logged.
                boolean success = ffmpegSession.returnCode.value == 0;
                if (!success) {
                    FileCleaner.delete(outPath);
                    String msg2 = "MixExtraAudioFast failed, code="
                            + ffmpegSession.returnCode.value + ", output=" + ffmpegSession.getOutput();
                    ViewUtils.logDebug("FFmpegHelper", msg2);
                }
                Uri videoUri = MediaPaths.videoUri;
                // Temporary media files are cleared whether or not the mix succeeded.
                MediaPaths.clearTempFiles();

                // Merge result back to original output path
                boolean mergeResult = false;
                // The mix replaces the original output: the old file is deleted, then a rename is
                // tried, and when it fails the file is copied and the temporary one deleted.
                // Success needs a non-empty output file; any exception here leaves mergeResult
                // false.
                if (success && file.exists()) {
                    try {
                        if (composerTask.outputFile().exists()) {
                            composerTask.outputFile().delete();
                        }
                        File outputFile = composerTask.outputFile();
                        if (!file.renameTo(outputFile)) {
                            FilePathUtils.copyTo(file, composerTask.outputFile());
                            file.delete();
                        }
                        mergeResult = composerTask.outputFile().exists() && composerTask.outputFile().length() > 0;
                    } catch (Exception ex) {
                    }
                }

                // On failure both copies are removed and the task moves on through
                // MergeTask.proceed, skipping complete().
                if (!mergeResult) {
                    file.delete();
                    composerTask.outputFile().delete();
                    MergeTask.proceed(composerTask);
                    return;
                }
                ExportProgress mediaPlaybackController = ExportProgress.instance;
                String[] strArr = new String[1];
                strArr[0] = composerTask.outputFile().getAbsolutePath();
                // The first argument is false on both success paths and true only on the cancel
                // path below.
                mediaPlaybackController.notifyComplete(false, strArr);
            } else {
                String[] strArr = new String[1];
                FirebaseHelper.logEvent("NativeMerge_Success");
                ExportProgress mediaPlaybackController = ExportProgress.instance;
                strArr[0] = composerTask.outputFile().getAbsolutePath();
                mediaPlaybackController.notifyComplete(false, strArr);
            }
        } else {
            composerTask.outputFile().delete();
            ExportProgress mediaPlaybackController = ExportProgress.instance;
            String[] strArr = new String[1];
            strArr[0] = composerTask.outputFile().getAbsolutePath();
            mediaPlaybackController.notifyComplete(true, strArr);
            FirebaseHelper.logEvent("NativeMerge_Cancel");
        }
        // Reached on cancel and on every successful path; only the failed-mix path returns
        // earlier.
        composerTask.complete();
        StringBuilder sb = new StringBuilder();
        sb.append("GPUVideoMergeComposer completed isCanceled=").append(z);
        ViewUtils.logDebug("SequenceTask", sb.toString());
    }

    /**
     * When extra audio is set, the merge fraction is scaled to 95 percent so reported progress
     * stays below full while the mixing pass in finishMerge is still to come. A fraction of 0.5
     * becomes 0.475 and is reported as 47.5.
     */
    @Override
    public void onMergeProgress(float f) {
        var composer = (MergeTask) target;
        float timeMsec;
        var clipInfo = composer.extraAudio;
        if (clipInfo != null) {
            timeMsec = f * 0.95f;
        } else {
            timeMsec = f;
        }
        ExportProgress mediaPlaybackController = ExportProgress.instance;
        String string = ResourceUtils.formatStringRes(R.string.video_merge);
        String name = composer.outputFile().getName();
        mediaPlaybackController.notifyProgress(timeMsec * 100, string, name);
    }

    /**
     * Deletes any partial output and drops the composer reference before handing the task to
     * MergeTask.proceed, the same continuation used when the audio mix fails.
     */
    @Override
    public void onMergeFailure(Exception e) {
        String str = "SequenceTask";
        StringBuilder sb = new StringBuilder();
        sb.append("GPUVideoMergeComposer failure:")
                .append(e.getClass().getSimpleName())
                .append(" ")
                .append(e.getMessage());
        ViewUtils.logDebug(str, sb.toString());
        var composerTask = (MergeTask) this.target;
        composerTask.outputFile().delete();
        composerTask.composer = null;
        FirebaseHelper.logEvent("NativeMerge_Failure");
        MergeTask.proceed(composerTask);
    }

    /**
     * This method and the holder callbacks after it, except cancelPending, post their work to the
     * target's executor and return at once, so the work runs on that executor rather than on the
     * calling thread.
     */
    @Override
    public void postInit() {
        var h = (EventDispatcherHolder) this.target;
        h.executor.execute(new TaskRunnable(this, 22));
    }

    @Override
    public void dispatchResult(ErrorEvent error) {
        var h = (EventDispatcherHolder) this.target;
        h.executor.execute(new SwitchRunnable(12, h, error));
    }

    /**
     * The timestamp and the zero flag are written on the calling thread before the task is queued,
     * so the holder's fields reflect this call even while the task is pending. Once set,
     * sawZeroTimestamp is not cleared by any method here.
     */
    @Override
    public void onSeek(long l, boolean b) {
        EventDispatcherHolder h = (EventDispatcherHolder) this.target;
        if (l == 0) {
            h.sawZeroTimestamp = true;
        }
        h.lastPresentationTimeUs = l;
        h.executor.execute(new com.applovin.impl.sdk.z_2(this, l, b, 2));
    }

    @Override
    public void onDimensionsChanged(int i, int i2) {
        EventDispatcherHolder h = (EventDispatcherHolder) this.target;
        h.executor.execute(new SizeChangedRunnable(this, i, i2, 0));
    }

    @Override
    public void onProgressFraction(float f) {
        EventDispatcherHolder h = (EventDispatcherHolder) this.target;
        h.executor.execute(new FrameRateRunnable(this, f, 0));
    }

    /**
     * Stores mode only; target stays null until assigned.
     */
    public ItemClickCallback(int a, boolean b) {
        mode = a;
    }

    /**
     * Mode 12, with a ContentResolverHelper built from the context as target.
     */
    public ItemClickCallback(Context context) {
        mode = 12;
        target = new ContentResolverHelper(context, 3);
    }

    /**
     * Chooses target by mode: 11 gives the map used by getOrCreate, 16 the ModelSource used by
     * createLoader, and any other value an empty ParsableBytes for parseWebvttCues.
     */
    public ItemClickCallback(int mode) {
        this.mode = mode;
        switch (mode) {

            case 11:
                target = new ConcurrentHashMap(1);
                break;
            case 16:
                target = new ModelSource(7);
                break;
            default:
                target = new ParsableBytes();
                break;

        }
    }

    /**
     * Ignores index and returns target for every position.
     */
    @Override
    public LookupValue get(int index) {
        return (LookupValue) target;
    }

    /**
     * Describes the decoded bitmap as a raw image track of its size with default color info, and
     * sets progress to 50. On API 34 and later, when retainGainmap is set and the bitmap has a
     * gain map, the frame is submitted with a jpeg_r format while the listener still receives the
     * raw format.
     */
    @Override
    public void onSuccess(Object o) {
        var bitmap = (Bitmap) o;
        var loader = (BitmapLoader) target;
        loader.progress = 50;
        FormatBuilder formatBuilder = new FormatBuilder();
        formatBuilder.height = bitmap.getHeight();
        formatBuilder.width = bitmap.getWidth();
        formatBuilder.sampleMimeType = MimeTypeUtil.normalize("image/raw");
        formatBuilder.colorInfo = ColorSpec.DEFAULT;
        TrackFormat format = new TrackFormat(formatBuilder);
        TrackFormat decodeFormat;
        if (loader.retainGainmap && Build.VERSION.SDK_INT >= 34 && bitmap.hasGainmap()) {
            FormatBuilder gainmapBuilder = format.buildUpon();
            gainmapBuilder.sampleMimeType = MimeTypeUtil.normalize("image/jpeg_r");
            decodeFormat = new TrackFormat(gainmapBuilder);
        } else {
            decodeFormat = format;
        }
        // A RuntimeException while adding the track or submitting the frame is reported with code
        // 1000, distinct from the code 2000 that onFailure uses for a failed load.
        try {
            loader.listener.onTrackAdded(2, format);
            loader.executor.submit(new FrameSubmitTask(this, bitmap, decodeFormat, 13));
        } catch (RuntimeException e) {
            loader.listener.onError(LoadFailure.create(1000, e));
        }
    }

    @Override
    public void onFailure(Throwable e) {
        ((BitmapLoader) target).listener.onError(LoadFailure.create(2000, e));
    }

    /**
     * Keeps a two-level cache that maps a type to an inner map keyed by CacheKeys.DEFAULT, so each
     * type holds one value. A hit returns the stored value. A miss calls factory and stores its
     * result, creating the inner map with capacity 1 on first use.
     */
    public Object getOrCreate(TypeKey type, Function0 factory) {
        ConcurrentHashMap cache = (ConcurrentHashMap) target;
        Map entries = (Map) cache.get(type);
        CacheKey key = CacheKeys.DEFAULT;
        Object cached = entries != null ? entries.get(key) : null;
        if (cached != null) {
            return cached;
        }
        Object created = factory.invoke();
        Object stored = cache.get(type);
        if (stored == null) {
            stored = new ConcurrentHashMap<>(1);
            cache.put(type, stored);
        }
        ((Map) stored).put(key, created);
        return created;
    }

    /**
     * Mode 16 wraps the ModelSource target in a DirectLoader. Any other mode needs a Resources
     * target and builds a ResourceLoader with what registry.build returns for Uri and InputStream.
     */
    @Override
    public Loader createLoader(LoaderRegistry registry) {
        switch (mode) {
            case 16:
                return new DirectLoader((ModelSource) target, 1);
            default:
                return new ResourceLoader((Resources) target, registry.build(Uri.class, InputStream.class));
        }
    }

    /**
     * Needs a ProviderArgs target, whose first and second values become the SignalProvider's
     * arguments.
     */
    @Override
    public Object createProvider() {
        ProviderArgs providerArgs = (ProviderArgs) target;
        return new SignalProvider((com.google.android.gms.common.g_2) providerArgs.first, (SignalConfig) providerArgs.second);
    }

    /**
     * Copies the input stream to the file in chunks the size of the pooled array, stopping when
     * read returns -1. It returns true only after every chunk is written and the stream is closed;
     * an IOException returns false. The array taken from target is handed back in finally on every
     * path, and the output is closed again there, with a second close error ignored.
     */
    @Override
    public boolean encode(Object obj, File file, Options options) {
        InputStream inputStream = (InputStream) obj;
        OutputStream outputStream = null;
        sc0 arrayPool = (sc0) target;
        byte[] buffer = (byte[]) arrayPool.e(65536, byte[].class);
        boolean success = false;
        try {
            outputStream = new FileOutputStream(file);
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                outputStream.write(buffer, 0, read);
            }
            outputStream.close();
            success = true;
        } catch (IOException e) {
            // The failure is logged only when debug logging is enabled for this
            // tag.
            if (Log.isLoggable("StreamEncoder", Log.DEBUG)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
            }
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ignored) {
                }
            }
            arrayPool.i(buffer);
        }
        return success;
    }

    /**
     * Unlike the other holder callbacks, this runs finish directly on the calling thread instead
     * of posting it.
     */
    @Override
    public void cancelPending() {
        EventDispatcherHolder h = (EventDispatcherHolder) this.target;
        h.finish();
    }

    /**
     * Stores any object as target with the given mode, so the caller must match target to the
     * methods it will call.
     */
    public ItemClickCallback(Object o, int i) {
        mode = i;
        target = o;
    }

    /**
     * Maps a one-character code to a consent status; null, empty or longer input gives
     * UNINITIALIZED. The new instance has mode 5 and the status as target.
     */
    public static ItemClickCallback fromSymbol(String mScale) {
        ConsentStatus status;
        if (!TextUtils.isEmpty(mScale) && mScale.length() <= 1) {
            status = ConsentCodes.fromCode(mScale.charAt(0));
        } else {
            status = ConsentStatus.UNINITIALIZED;
        }
        var object = new ItemClickCallback(status, 5);
        return object;
    }

    /**
     * Runs only when the measurement runtime is enabled. The session id is the timestamp in whole
     * seconds, so 12,345,678 gives 12,345. The id is set as user property _sid, saved in prefs and
     * sent with an _s event, and the pending flag is cleared. A non-empty first-open referrer also
     * sends an _ssr event.
     */
    public void startSession(long timestampInMillis) {
        SessionManager sessionManager = (SessionManager) target;
        sessionManager.checkOnWorkerThread();
        MeasurementRuntime runtime = (MeasurementRuntime) sessionManager.runtime;
        if (runtime.isEnabled()) {
            sessionManager.prefs().lastActivityTime.set(timestampInMillis);
            long longValue = SystemClock.elapsedRealtime();
            sessionManager.log().verbose.logValue(longValue, "Session started, time");
            Long valueOf = timestampInMillis / 1000;
            sessionManager.events().setUserProperty(timestampInMillis, valueOf, "auto", "_sid");
            sessionManager.prefs().sessionId.set(valueOf.longValue());
            sessionManager.prefs().sessionStartPending.set(false);
            Bundle bundle = new Bundle();
            bundle.putLong("_sid", valueOf.longValue());
            sessionManager.events().logEvent(timestampInMillis, bundle, "auto", "_s");
            String firstOpenSource = sessionManager.prefs().firstOpenReferrer.get();
            if (!TextUtils.isEmpty(firstOpenSource)) {
                Bundle bundle2 = new Bundle();
                bundle2.putString("_ffr", firstOpenSource);
                sessionManager.events().logEvent(timestampInMillis, bundle2, "auto", "_ssr");
            }
        }
    }

    /**
     * Expiry is tested before lastActivityTime is overwritten with this timestamp. A pending
     * start, whether set just now or left by checkForegroundSession, leads to startSession with
     * the same timestamp.
     */
    public void checkSessionTimeout(long timestampInMillis) {
        SessionManager sessionManager = (SessionManager) target;
        sessionManager.checkOnWorkerThread();
        sessionManager.checkInitialized();
        if (sessionManager.prefs().hasSessionExpired(timestampInMillis)) {
            sessionManager.prefs().sessionStartPending.set(true);
            ((MeasurementRuntime) sessionManager.runtime).appState().onSessionTimeout();
        }
        sessionManager.prefs().lastActivityTime.set(timestampInMillis);
        if (sessionManager.prefs().sessionStartPending.get()) {
            startSession(timestampInMillis);
        }
    }

    /**
     * On expiry the start is always marked pending, but a session starts now only when the process
     * reports foreground importance. Otherwise the pending flag waits for the next
     * checkSessionTimeout.
     */
    public void checkForegroundSession() {
        SessionManager sessionManager = (SessionManager) target;
        sessionManager.checkOnWorkerThread();
        ExportQuality prefs = sessionManager.prefs();
        if (prefs.hasSessionExpired(System.currentTimeMillis())) {
            sessionManager.prefs().sessionStartPending.set(true);
            ActivityManager.RunningAppProcessInfo runningAppProcessInfo = new ActivityManager.RunningAppProcessInfo();
            ActivityManager.getMyMemoryState(runningAppProcessInfo);
            if (runningAppProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                sessionManager.log().verbose.log("Detected application was in foreground");
                startSession(System.currentTimeMillis());
            }
        }
    }

    /**
     * Counts down the target latch whatever the task's outcome, so a waiting thread is released on
     * failure as well as on success.
     */
    @Override
    public void onComplete(Task task) {
        ((CountDownLatch) target).countDown();
    }
}
