/*
 * Turns one split view model into a single-argument callback whose behavior depends on kind. Kind
 * 0 takes an Integer index and removes that entry from the model's split marks. Any other kind
 * takes the list builder it is given and passes it the model's segment count and the per-row
 * content, which is built from the segments and the model.
 */
package talreto;

import com.selletra.video.customsplit.AdvanceSplitActivity;

public final class ClipRemover implements sj.c_2 {
    public final int kind;
    public final AdvanceSplitActivity.SplitViewModel viewModel;

    public ClipRemover(AdvanceSplitActivity.SplitViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        fj.w_2 unit = fj.w_2.a;
        switch (this.kind) {
            case 0:
                int intValue = (Integer) obj;
                v0.q_2 marks = this.viewModel.splitMarks;
                // Indexes outside 0..size-1 are ignored, so a stale or repeated removal does
                // nothing instead of throwing; with 3 marks, index 3 or -1 is skipped.
                if (intValue >= 0 && intValue < marks.size()) {
                    marks.remove(intValue);
                }
                return unit;
            default:
                z.e_2 lazyColumn = (z.e_2) obj;
                AdvanceSplitActivity.SplitViewModel splitViewModel = this.viewModel;
                v0.q_2 segments = splitViewModel.segments;
                lazyColumn.a(segments.size(), new IndexedInvoker(0, segments), new t0.a_2(-1091073711, new SegmentItemContent(segments, splitViewModel), true));
                return unit;
        }
    }
}
