/*
 * Builds either a thumbnail list or a filter graph, depending on which constructor set kind. Kind
 * 0 adds one lazy-list item per clip in a snapshot list, and ThumbnailCell draws each one. Kind 1
 * appends filter-graph text in FFmpeg syntax to a StringBuilder. That text trims two clips, scales
 * both, fades the first by an alpha value, and overlays it on the second at a given point. The
 * three Object fields are cast back according to kind, so they must match the constructor that was
 * used.
 */
package talreto;

import android.content.Context;
import android.graphics.Point;
import android.util.Size;

import java.util.List;

import app.volume.MediaUtils;
import app.picker.ClipInfo;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import kotlin.Triple;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

public final class ClipTimelineBuilder implements Function1 {
    public final int kind;
    /**
     * Passed to each ThumbnailCell in kind 0; used as the foreground alpha written into
     * colorchannelmixer in kind 1.
     */
    public final float amount;
    public final Object first;
    public final Object second;
    public final Object third;

    public ClipTimelineBuilder(SnapshotStateList clipList, ClipInfo clipInfo, Context context, float f) {
        this.kind = 0;
        this.first = clipList;
        this.second = clipInfo;
        this.third = context;
        this.amount = f;
    }

    /**
     * sizes.getFirst() is the output size of input 0 (foreground) and sizes.getSecond() that of
     * input 1 (background). The list needs at least two ClipInfo entries, index 0 for input 0 and
     * index 1 for input 1, or get throws. position gives the overlay's x and y.
     */
    public ClipTimelineBuilder(Triple sizes, List list, float seconds, Point position) {
        this.kind = 1;
        this.first = sizes;
        this.second = list;
        this.amount = seconds;
        this.third = position;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                SnapshotStateList clipList = (SnapshotStateList) this.first;
                ClipInfo clipInfo = (ClipInfo) this.second;
                Context context = (Context) this.third;
                LazyListScope lazyColumn = (LazyListScope) obj;
                // The item count is read once here, so the scope shows as many rows as the list
                // holds at this call. The key argument is null, and IndexedInvoker(1, clipList) is
                // passed in the content-type slot.
                lazyColumn.items(clipList.size(), null, new IndexedInvoker(1, clipList), (Function4) ComposableLambdaKt.composableLambdaInstance(-1091073711, true, new ThumbnailCell(clipList, clipInfo, context, this.amount)));
                return kotlin.Unit.INSTANCE;
            default:
                StringBuilder builder = (StringBuilder) obj;
                int width = ((Size) ((Triple) this.first).getFirst()).getWidth();
                int height = ((Size) ((Triple) this.first).getFirst()).getHeight();
                int width2 = ((Size) ((Triple) this.first).getSecond()).getWidth();
                int height2 = ((Size) ((Triple) this.first).getSecond()).getHeight();
                final float alpha = this.amount;
                String str = "start=".concat(MediaUtils.formatSeconds(((ClipInfo) ((List) this.second).get(0)).getStartMs()));
                // The end bound is written only when the clip's end differs from its full
                // duration, so a clip trimmed only at the start yields just "start=<formatted
                // start>" with no ":end=".
                if (((ClipInfo) ((List) this.second).get(0)).getEndMs() != ((ClipInfo) ((List) this.second).get(0)).duration) {
                    StringBuilder m = new StringBuilder(str).append(":end=");
                    m.append(MediaUtils.formatSeconds(((ClipInfo) ((List) this.second).get(0)).getEndMs()));
                    str = m.toString();
                }
                // setpts=PTS-STARTPTS restarts the trimmed stream's timestamps at zero, so both
                // inputs line up in time when they reach the overlay.
                String str2 = "trim=" + str + ",setpts=PTS-STARTPTS,";
                String str3 = "start=".concat(MediaUtils.formatSeconds(((ClipInfo) ((List) this.second).get(1)).getStartMs()));
                if (((ClipInfo) ((List) this.second).get(1)).getEndMs() != ((ClipInfo) ((List) this.second).get(1)).duration) {
                    StringBuilder m3 = new StringBuilder(str3).append(":end=");
                    m3.append(MediaUtils.formatSeconds(((ClipInfo) ((List) this.second).get(1)).getEndMs()));
                    str3 = m3.toString();
                }
                String str4 = "trim=" + str3 + ",setpts=PTS-STARTPTS,";
                // format=yuva420p gives the foreground an alpha plane, which colorchannelmixer=aa
                // then scales by alpha; the result is labelled [fg] for the overlay step.
                builder.append(("[0:v]" + str2 + "scale=" + width + "x" + height + ",format=yuva420p,colorchannelmixer=aa=" + alpha + "[fg];"));
                builder.append("[1:v]" + str4 + "scale=" + width2 + "x" + height2 + "[bg];");
                // The last filter has no output label, so its result is the graph's output;
                // position (10, 20) appends "[bg][fg]overlay=x=10:y=20", drawing fg over bg.
                builder.append("[bg][fg]overlay=x=" + ((Point) this.third).x + ":y=" + ((Point) this.third).y);
                return kotlin.Unit.INSTANCE;
        }
    }
}
