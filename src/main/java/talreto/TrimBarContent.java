/*
 * Two-argument composable callback that draws the activity's TrimBar for the stored view model,
 * modifier and clip. It passes flags made by running the fixed value 49 through l0.p_2.K, and the
 * incoming int is only unboxed.
 */
package talreto;

import com.selletra.video.customsplit.AdvanceSplitActivity;

import app.picker.ClipInfo;

public final class TrimBarContent implements sj.e_2 {
    public final AdvanceSplitActivity activity;
    public final AdvanceSplitActivity.SplitViewModel viewModel;
    public final x0.l_2 modifier;
    public final ClipInfo clipInfo;

    /**
     * Only the activity, view model, modifier and clip are kept; changed is not stored.
     */
    public TrimBarContent(AdvanceSplitActivity advanceSplitActivity, AdvanceSplitActivity.SplitViewModel splitViewModel, x0.l_2 modifier, ClipInfo clipInfo, int changed) {
        this.activity = advanceSplitActivity;
        this.viewModel = splitViewModel;
        this.modifier = modifier;
        this.clipInfo = clipInfo;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        l0.o_2 composer = (l0.o_2) obj;
        ((Integer) obj2).intValue();
        int changed = l0.p_2.K(49);
        this.activity.TrimBar(this.viewModel, this.modifier, this.clipInfo, composer, changed);
        return fj.w_2.a;
    }
}
