/*
 * Turns the export dialog's choices into a two-part split of the cutter clip at startMs. It starts
 * the split as a CutVideoTask through ConvertService.serviceLock, then logs Cutter_Split and marks
 * the clip used.
 */
package app.cutter.events;

import android.util.Range;
import android.util.Size;

import com.selletra.video.convert.ConvertService;
import com.selletra.video.cutter.CutterActivity;
import com.selletra.video.editor.R;

import java.util.ArrayList;

import app.analytics.FirebaseHelper;
import kotlin.jvm.functions.Function4;
import app.image.ImageSizeCalculator;
import kotlin.Unit;

public final class SplitTaskCallback implements Function4 {
    public final long startMs;
    public final CutterActivity activity;

    public SplitTaskCallback(CutterActivity cutterActivity, long j) {
        this.activity = cutterActivity;
        this.startMs = j;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        String str = (String) obj;
        Size size = (Size) obj2;
        int intValue = ((Number) obj3).intValue();
        boolean booleanValue = ((Boolean) obj4).booleanValue();

        Range[] array_range = new Range[2];

        str.getClass();
        CutterActivity cutterActivityActivity = this.activity;
        String string = cutterActivityActivity.getString(R.string.split);
        string.getClass();
        // The first part runs from 0 to the split time and the second from the split time to the
        // clip duration. Splitting a 10000 clip at 4000 gives 0..4000 and 4000..10000.
        Range<Long> range = CutterActivity.createRange(0L, this.startMs);

        array_range[0] = range;

        long duration = cutterActivityActivity.getClip().getDuration();
        range = CutterActivity.createRange(this.startMs, duration);

        array_range[1] = range;

        // Output files are named from the chosen name and paired with both ranges, so the task
        // exports exactly two segments titled with the split string.
        ArrayList arrayList = CutterActivity.createOutputFiles(str, array_range);

        ArrayList arraylist = arrayList;

        CutVideoTask cutVideoTask = new CutVideoTask(string, cutterActivityActivity.getClip(), arraylist, booleanValue, size, intValue);

        ConvertService.serviceLock.start(cutterActivityActivity, cutVideoTask);
        FirebaseHelper.logEvent("Cutter_Split");

        ImageSizeCalculator.markUsed(cutterActivityActivity.getClip());

        return Unit.INSTANCE;
    }
}
