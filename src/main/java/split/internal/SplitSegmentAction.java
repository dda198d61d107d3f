/*
 * Turns the filename dialog's answer into one queued CutVideoTask that cuts the clip into
 * segmentCount consecutive time ranges. invoke receives the base name, output size, quality and
 * audio flag. It builds one output file per segment under a shared path, pairs each file with its
 * Range, logs the list, and enqueues the task on ConvertService.
 */
package split.internal;

import android.net.Uri;
import android.util.Pair;
import android.util.Range;
import android.util.Size;

import com.selletra.video.convert.ConvertService;
import com.selletra.video.editor.R;
import com.selletra.video.split.SplitVideoActivity;

import app.analytics.FirebaseHelper;
import app.cutter.events.CutVideoTask;
import app.documents.MediaPaths;
import app.permissions.ViewUtils;
import app.picker.ClipInfo;

import kotlin.Unit;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import app.image.ImageSizeCalculator;

import kotlin.jvm.functions.Function4;

public final class SplitSegmentAction implements Function4 {
    public final SplitVideoActivity activity;
    public final long segmentMs;
    public final int segmentCount;

    public SplitSegmentAction(SplitVideoActivity activity, long segmentMs, int segmentCount) {
        this.activity = activity;
        this.segmentMs = segmentMs;
        this.segmentCount = segmentCount;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4) {
        String baseName = (String) p1;
        Size outputSize = (Size) p2;
        int quality = (Integer) p3;
        boolean enableAudio = (Boolean) p4;

        baseName.getClass();

        ArrayList outputs = new ArrayList();
        SplitVideoActivity activity = this.activity;
        ClipInfo clip = activity.getClip();
        String outputPath = ImageSizeCalculator.buildOutputPath(clip, baseName, outputSize);
        long fileSize = activity.getFileSize();
        long segmentMs = this.segmentMs;
        // segmentMs must be nonzero, or the modulo throws ArithmeticException; remainder is the
        // part of the length left over after whole segments.
        long remainder = fileSize % segmentMs;
        int segmentCount = this.segmentCount;
        // a tail shorter than two seconds is merged into the last two segments
        boolean hasShortTail = remainder > 0L && remainder < 2000L && segmentCount >= 2;

        for (int k = 0; k < segmentCount; k++) {
            long startMs;
            long endMs;
            Range<Long> range;

            // Worked example: length 31000, segmentMs 10000 and count 3 give a remainder of 1000
            // and a short tail. The ranges come out as 0–10000, 10000–19000 and 19000–31000, so
            // the second part gives up 1000 and the last grows to 12000.
            if (k == segmentCount - 1) {
                if (hasShortTail) {
                    startMs = (long) k * segmentMs + remainder;
                    startMs -= 2000L;
                    endMs = activity.getFileSize();
                    range = new Range<>(startMs, endMs);
                } else {
                    // Without the short-tail case the last range still runs to the full length, so
                    // a larger remainder stays in it; for example, 5000 of 35000 gives a last
                    // range of 20000–35000.
                    startMs = (long) k * segmentMs;
                    endMs = activity.getFileSize();
                    range = new Range<>(startMs, endMs);
                }
            } else if (hasShortTail && k == segmentCount - 2) {
                startMs = (long) k * segmentMs;
                endMs = (startMs + segmentMs + remainder) - 2000L;
                range = new Range<>(startMs, endMs);
            } else {
                startMs = (long) k * segmentMs;
                endMs = startMs + segmentMs;
                range = new Range<>(startMs, endMs);
            }

            Object[] args = new Object[1];
            args[0] = Integer.valueOf(k + 1);
            // Parts are numbered from 1 and zero-padded to two digits, so k 0 gives _01; from part
            // 100 on, the suffix has three digits.
            String indexStr = String.format("%02d", Arrays.copyOf(args, 1));

            Uri uri = MediaPaths.videoUri;
            File segmentFile = MediaPaths.newSplitFile(outputPath + "_" + indexStr);
            outputs.add(new Pair(segmentFile, range));
        }

        Object[] logArgs = new Object[1];
        Pair[] pairArray = (Pair[]) outputs.toArray(new Pair[0]);
        String arrayString = Arrays.toString(pairArray);
        arrayString.getClass();
        String logMessage = "分隔的段落信息：".concat(arrayString);
        logArgs[0] = logMessage;
        // Logs the pairs with a fixed prefix under the SplitVideoActivity tag; the string is not
        // passed on to the task below.
        ViewUtils.logDebug("SplitVideoActivity", logArgs);

        int titleId = R.string.video_split;
        String title = activity.getString(titleId);
        title.getClass();

        CutVideoTask task = new CutVideoTask(title, activity.getClip(),
                outputs, enableAudio, outputSize, quality);
        ConvertService.serviceLock.enqueue(activity, task);

        // The event name depends on isSplitByCount() at confirm time, naming either Count or
        // Duration.
        FirebaseHelper.logEvent("Split_Video_" + (activity.isSplitByCount() ? "Count" : "Duration"));
        return Unit.INSTANCE;
    }
}
