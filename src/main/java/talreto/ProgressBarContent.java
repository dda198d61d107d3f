/*
 * Draws the split screen's scaffold-like frame from the title, activity, clip, player, flag and
 * scale. When Compose reports no changed inputs and allows skipping, it keeps the previous output.
 * Otherwise it builds two composable lambdas, one from SplitContentLambda and one from
 * SplitScreenContent. It passes them, with a fill-size element and a fixed color, to j0.g0.b.
 */
package talreto;

import androidx.compose.foundation.layout.FillElement;

import com.selletra.video.customsplit.AdvanceSplitActivity;
import com.mimevan.video.timeline.widget.SimpleMediaPlayer;

import app.picker.ClipInfo;

public final class ProgressBarContent implements sj.e_2 {
    public final String title;
    public final AdvanceSplitActivity activity;
    public final ClipInfo clipInfo;
    public final SimpleMediaPlayer player;
    public final boolean enabled;
    public final float scale;

    public ProgressBarContent(String title, AdvanceSplitActivity advanceSplitActivity, ClipInfo clipInfo, SimpleMediaPlayer simpleMediaPlayer, boolean z3, float f) {
        this.title = title;
        this.activity = advanceSplitActivity;
        this.clipInfo = clipInfo;
        this.player = simpleMediaPlayer;
        this.enabled = z3;
        this.scale = f;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        l0.o_2 composer = (l0.o_2) obj;
        int intValue = (Integer) obj2;
        // The low two bits equal to 2 mean no parameter changed; only when the composer can also
        // skip is the whole body left out.
        if ((intValue & 3) == 2 && composer.z()) {
            composer.M();
        } else {
            FillElement fillElement = androidx.compose.foundation.layout.b_2.c;
            // Each lambda is made through t0.f_2.b with the composer and its own fixed key, so the
            // same slot is reused across recompositions.
            t0.a_2 topBar = t0.f_2.b(composer, 1464408152, new SplitContentLambda(this.title, this.activity, this.clipInfo));
            t0.a_2 content = t0.f_2.b(composer, -297027677, new SplitScreenContent(this.activity, this.player, this.clipInfo, this.enabled, this.scale));
            long containerColor = d1.p_2.b;
            j0.g0.b(fillElement, topBar, null, null, null, 0, containerColor, 0L, null, content, composer, 806879286);
        }
        return fj.w_2.a;
    }
}
