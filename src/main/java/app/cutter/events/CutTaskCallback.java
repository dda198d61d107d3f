/*
 * Receives the user's export choices as a four-argument callback and starts the matching
 * background job through ConvertService.serviceLock. The choices are an output name, a Size, an
 * int and a boolean. The constructor used fixes mode: 0 binds a CutterActivity and starts a video
 * trim or cut, and 1 binds a SplitAudioActivity and starts a SplitTask. The range and trimMode are
 * captured when the callback is built, so invoke() works on the selection as it stood then, not as
 * it is when the callback fires. Only mode 0 logs analytics events and marks the clip used.
 */
package app.cutter.events;

import android.net.Uri;
import android.util.Range;
import android.util.Size;

import com.selletra.video.convert.ConvertService;
import com.selletra.video.cutter.CutterActivity;
import com.selletra.video.editor.R;
import com.selletra.video.split.SplitAudioActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import app.analytics.FirebaseHelper;
import app.documents.MediaPaths;
import app.documents.MediaType;
import app.files.FileNames;
import kotlin.jvm.functions.Function4;
import app.image.ImageSizeCalculator;
import kotlin.Unit;
import app.media.BaseMediaActivity;
import app.picker.ClipInfo;
import split.internal.SplitTask;

public final class CutTaskCallback implements Function4 {
    /**
     * Selection bounds. A trim exports the single range startMs..endMs. For a cut, the logged
     * length is the clip duration minus this span.
     */
    public final long startMs;
    public final long endMs;
    /**
     * True when the trim option was chosen. In mode 0 it selects CutVideoTask over GpuCutTask. In
     * mode 1 it makes an mp3 in the music split folder and passes no size or int setting.
     */
    public final boolean trimMode;
    /**
     * 0 from the CutterActivity constructor and 1 from the SplitAudioActivity one. Any value other
     * than 0 takes the split-audio branch.
     */
    public final int mode;
    public final BaseMediaActivity target;

    public CutTaskCallback(CutterActivity cutterActivity, long start, long end, boolean z) {
        this.mode = 0;
        this.target = cutterActivity;
        this.startMs = start;
        this.endMs = end;
        this.trimMode = z;
    }

    public CutTaskCallback(boolean trimMode, SplitAudioActivity splitAudioActivity, long start, long end) {
        this.mode = 1;
        this.trimMode = trimMode;
        this.target = splitAudioActivity;
        this.startMs = start;
        this.endMs = end;
    }

    /**
     * Arguments arrive untyped and are cast in order: String, Size, Number, Boolean. A wrong type
     * or order throws ClassCastException, and a null Number or Boolean throws NullPointerException
     * when unboxed.
     */
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        int mode = this.mode;
        Unit unit = Unit.INSTANCE;

        BaseMediaActivity baseActivity = this.target;

        boolean z;
        boolean booleanValue;
        long duration = 0;

        switch (mode) {
            case 0:
                CutterActivity cutterActivity = (CutterActivity) baseActivity;
                String str = (String) obj;
                Size size = (Size) obj2;
                int intValue = ((Number) obj3).intValue();
                booleanValue = ((Boolean) obj4).booleanValue();

                // getClass() serves only as a null check, so a null name fails here before any
                // output is named.
                str.getClass();
                // The output base name is derived from the clip, the chosen name and the size, and
                // both task types below use it.
                String n = ImageSizeCalculator.buildOutputName(cutterActivity.getClip(), str, size);

                long start = this.startMs;
                long end = this.endMs;
                z = this.trimMode;
                if (z) {
                    String cut = cutterActivity.getString(R.string.cut);
                    cut.getClass();
                    // A trim exports exactly one range, so the array handed to createOutputFiles
                    // has a single entry.
                    Range[] array_range = new Range[1];
                    Range<Long> range = CutterActivity.createRange(start, end);
                    array_range[0] = range;

                    ArrayList arraylist = CutterActivity.createOutputFiles(n, array_range);

                    // The cut string becomes the progress title shown by CutVideoTask, and
                    // booleanValue picks the first strategy it tries for the segment.
                    CutVideoTask task = new CutVideoTask(cut, cutterActivity.getClip(), arraylist, booleanValue, size, intValue);

                    ConvertService.serviceLock.start(cutterActivity, task);
                } else {
                    ClipInfo clipInfo = cutterActivity.getClip();
                    // The non-trim path hands the whole selection to GpuCutTask, which receives
                    // the activity as well as the clip and the output name.
                    ConvertService.serviceLock.start(cutterActivity, new GpuCutTask(start, clipInfo, end, cutterActivity, n, booleanValue, intValue, size));
                }

                // Trim length is the kept span, and cut length is what remains after removing the
                // span. Example: a 300000 clip with start 60000 and end 90000 gives 30000 for a
                // trim and 270000 for a cut.
                duration = z ? end - start : (start + cutterActivity.getClip().getDuration()) - end;

                // The buckets overlap at their edges and the first match wins, so 60000 is Lt1m
                // and 60001 is Lt2m. The two example lengths give Lt1m and Lt5m, and a negative
                // length falls through to Gt10m.
                String string = 0 <= duration && duration < 60001 ? "Lt1m" : (60000 <= duration && duration < 120001
                        ? "Lt2m" : (120000 <= duration && duration < 300001 ? "Lt5m" : (300000 <= duration
                        && duration < 600001 ? "Lt10m" : "Gt10m")));

                Locale locale = Locale.ROOT;
                // Locale.ROOT keeps event names independent of the device locale, giving names
                // such as TrimDuration_Lt1m or CutDuration_Lt5m.
                String format = String.format(locale, "%sDuration_%s", Arrays.copyOf(new Object[]{z ? "Trim" : "Cut", string}, 2));

                format.getClass();

                FirebaseHelper.logEvent(format);

                String str4 = z ? "Trim" : "Cut";
                // A second event records only the mode, as Cutter_Trim or Cutter_Cut.
                format = String.format(locale, "Cutter_%s", Arrays.copyOf(new Object[]{str4}, 1));
                format.getClass();
                FirebaseHelper.logEvent(format);

                // The clip is passed to markUsed only after the job has been handed to the
                // service, whichever task type was used.
                ImageSizeCalculator.markUsed(cutterActivity.getClip());

                return unit;

            // Split-audio path; unlike mode 0 it logs no events and does not mark the clip.
            default:
                SplitAudioActivity splitAudioActivity = (SplitAudioActivity) baseActivity;
                String str5 = (String) obj;
                Size size2 = (Size) obj2;
                int intValue2 = ((Number) obj3).intValue();
                booleanValue = ((Boolean) obj4).booleanValue();

                str5.getClass();

                z = this.trimMode;
                File file;
                // Audio output is an mp3 named from str5 in the music split folder. The folder is
                // passed both as a File and as the musicDir + "/Split" path string.
                if (z) {
                    File musicSplitDir = MediaPaths.musicSplitDir;
                    StringBuilder sb = new StringBuilder();
                    sb.append(MediaPaths.musicDir);
                    sb.append("/Split");
                    String str7 = sb.toString();
                    musicSplitDir.getClass();

                    file = FileNames.createFile(str5, "mp3", musicSplitDir, str7, MediaType.AUDIO);
                } else {
                    Uri videoUri = MediaPaths.videoUri;
                    // Video output reuses the same naming scheme as mode 0, then newSplitFile
                    // turns the name into a File.
                    String n2 = ImageSizeCalculator.buildOutputName(splitAudioActivity.getClip(), str5, size2);

                    file = MediaPaths.newSplitFile(n2);
                }

                String absolutePath = file.getAbsolutePath();
                String string1 = splitAudioActivity.getClip().getPath();
                absolutePath.getClass();

                long start1 = this.startMs;
                long end1 = this.endMs;

                // The audio-only job gets no frame size and an int of 0 when trimMode is set;
                // otherwise the dialog's values pass through.
                Size size1 = z ? null : size2;
                int i2 = z ? 0 : intValue2;

                // The task receives the source clip path and the absolute output path as strings,
                // plus the captured range and the dialog's boolean.
                SplitTask splitTask = new SplitTask(z, string1, absolutePath, start1, end1, size1, i2, booleanValue);
                ConvertService.serviceLock.start(splitAudioActivity, splitTask);

                return unit;
        }
    }
}
