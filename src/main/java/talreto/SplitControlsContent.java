/*
 * Restart callback for the activity's SplitControls composable: it calls SplitControls again with
 * the list state, count, progress, duration, start, end, content lambda and change callback saved
 * at construction. It passes the saved flags with bit 1 set through l0.p_2.K.
 */
package talreto;

import com.selletra.video.customsplit.AdvanceSplitActivity;

public final class SplitControlsContent implements sj.e_2 {
    public final AdvanceSplitActivity activity;
    public final z.t_2 listState;
    public final int count;
    public final float progress;
    public final long duration;
    public final float start;
    public final float end;
    public final sj.e_2 content;
    public final sj.c_2 onChange;
    /**
     * Flags from the original call; bit 1 is ORed in at restart before the value goes through
     * l0.p_2.K.
     */
    public final int changed;

    public SplitControlsContent(AdvanceSplitActivity advanceSplitActivity, z.t_2 listState, int count, float progress, long duration, float start, float end, sj.e_2 content, sj.c_2 onChange, int changed) {
        this.activity = advanceSplitActivity;
        this.listState = listState;
        this.count = count;
        this.progress = progress;
        this.duration = duration;
        this.start = start;
        this.end = end;
        this.content = content;
        this.onChange = onChange;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        l0.o_2 composer = (l0.o_2) obj;
        ((Integer) obj2).intValue();
        // The composer comes from the first argument; the second is only unboxed.
        this.activity.SplitControls(this.listState, this.count, this.progress, this.duration, this.start, this.end, this.content, this.onChange, composer, l0.p_2.K(this.changed | 1));
        return fj.w_2.a;
    }
}
