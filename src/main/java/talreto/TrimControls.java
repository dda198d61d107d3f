/*
 * Restart callback for the activity's TrimControls composable: it calls TrimControls again with
 * the saved view model and list state. It passes the saved flags with bit 1 set through l0.p_2.K.
 */
package talreto;

import com.selletra.video.customsplit.AdvanceSplitActivity;

public final class TrimControls implements sj.e_2 {
    public final AdvanceSplitActivity activity;
    public final AdvanceSplitActivity.SplitViewModel viewModel;
    public final z.t_2 listState;
    public final int changed;

    public TrimControls(AdvanceSplitActivity advanceSplitActivity, AdvanceSplitActivity.SplitViewModel splitViewModel, z.t_2 listState, int changed) {
        this.activity = advanceSplitActivity;
        this.viewModel = splitViewModel;
        this.listState = listState;
        // Flags from the original call, ORed with 1 when restarted.
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        l0.o_2 composer = (l0.o_2) obj;
        ((Integer) obj2).intValue();
        this.activity.TrimControls(this.viewModel, this.listState, composer, l0.p_2.K(this.changed | 1));
        return fj.w_2.a;
    }
}
