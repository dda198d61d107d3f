package talreto;

import android.content.Context;
import android.graphics.Point;
import android.util.Size;

import java.util.List;

import app.volume.MediaUtils;
import app.picker.ClipInfo;

/**
 * Kind 0 fills a lazy column with one item per clip; kind 1 appends a two-input overlay filter
 * graph to a StringBuilder.
 */
public final class ClipTimelineBuilder implements sj.c_2 {
    public final int kind;
    public final float amount;
    public final Object first;
    public final Object second;
    public final Object third;

    public ClipTimelineBuilder(v0.q_2 clipList, ClipInfo clipInfo, Context context, float f) {
        this.kind = 0;
        this.first = clipList;
        this.second = clipInfo;
        this.third = context;
        this.amount = f;
    }

    public ClipTimelineBuilder(fj.l_2 sizes, List list, float seconds, Point position) {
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
                v0.q_2 clipList = (v0.q_2) this.first;
                ClipInfo clipInfo = (ClipInfo) this.second;
                Context context = (Context) this.third;
                z.e_2 lazyColumn = (z.e_2) obj;
                lazyColumn.a(clipList.size(), new IndexedInvoker(1, clipList), new t0.a_2(-1091073711, new ClipItemContent(clipList, clipInfo, context, this.amount), true));
                return fj.w_2.a;
            default:
                StringBuilder builder = (StringBuilder) obj;
                // The first size of the pair scales the foreground input, and the second scales
                // the background input.
                int width = ((Size) ((fj.l_2) this.first).a).getWidth();
                int height = ((Size) ((fj.l_2) this.first).a).getHeight();
                int width2 = ((Size) ((fj.l_2) this.first).b).getWidth();
                int height2 = ((Size) ((fj.l_2) this.first).b).getHeight();
                final float alpha = this.amount;
                String str = "start=".concat(MediaUtils.formatSeconds(((ClipInfo) ((List) this.second).get(0)).trimStart));
                // An end bound is added only when the clip is trimmed before its full duration;
                // otherwise the trim runs to the end of the input.
                if (((ClipInfo) ((List) this.second).get(0)).trimEnd != ((ClipInfo) ((List) this.second).get(0)).duration) {
                    StringBuilder m = new StringBuilder(str).append(":end=");
                    m.append(MediaUtils.formatSeconds(((ClipInfo) ((List) this.second).get(0)).trimEnd));
                    str = m.toString();
                }
                // setpts resets timestamps so the trimmed part starts at zero and the overlay
                // stays in sync.
                String str2 = "trim=" + str + ",setpts=PTS-STARTPTS,";
                String str3 = "start=".concat(MediaUtils.formatSeconds(((ClipInfo) ((List) this.second).get(1)).trimStart));
                if (((ClipInfo) ((List) this.second).get(1)).trimEnd != ((ClipInfo) ((List) this.second).get(1)).duration) {
                    StringBuilder m3 = new StringBuilder(str3).append(":end=");
                    m3.append(MediaUtils.formatSeconds(((ClipInfo) ((List) this.second).get(1)).trimEnd));
                    str3 = m3.toString();
                }
                String str4 = "trim=" + str3 + ",setpts=PTS-STARTPTS,";
                // Example: a 640x360 foreground at alpha 0.5 gives
                // "scale=640x360,format=yuva420p,colorchannelmixer=aa=0.5[fg];". The alpha format
                // is needed for the mixer to change opacity.
                builder.append(("[0:v]" + str2 + "scale=" + width + "x" + height + ",format=yuva420p,colorchannelmixer=aa=" + alpha + "[fg];"));
                builder.append("[1:v]" + str4 + "scale=" + width2 + "x" + height2 + "[bg];");
                // The position point is the top-left of the foreground on the background. The list
                // must hold at least two clips, or get(1) throws.
                builder.append("[bg][fg]overlay=x=" + ((Point) this.third).x + ":y=" + ((Point) this.third).y);
                return fj.w_2.a;
        }
    }
}
