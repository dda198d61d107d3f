package talreto;

import android.content.Context;

import com.selletra.video.customsplit.AdvanceSplitActivity;
import com.selletra.video.editor.R;

import j0.n0_2;
import j0.o0_2;

import l0.f1_2;
import l0.g1_2;
import l0.x0_2;

/**
 * Dispatches on kind: 0 handles a pinch gesture on the timeline, any other value builds the
 * confirm button of the action dialog. The meaning of first and second depends on kind.
 */
public final class SplitSliderHandler implements sj.f_2 {
    public final int kind;
    public final Object first;
    public final Object second;

    public SplitSliderHandler(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object a(Object p0, Object p1, Object p2) {
        fj.w_2 unit = fj.w_2.a;
        Object second = this.second;
        Object first = this.first;
        switch (this.kind) {
            case 0:
                float floatValue = (Float) p0;
                c1.c_2 pan = (c1.c_2) p1;
                float rotation = (Float) p2;
                x0_2 zoomState = (x0_2) first;
                // Accumulates the gesture factor into the zoom state, so a pinch of 1.05 on a
                // stored 1.0 gives 1.05.
                zoomState.h(floatValue * zoomState.g());
                AdvanceSplitActivity.SplitViewModel splitViewModel = (AdvanceSplitActivity.SplitViewModel) second;
                splitViewModel.scaled.setValue(Boolean.TRUE);
                // Zoom is only committed once it drifts at least 0.1 from 1.0; e.g. 1.12 is
                // applied and the state resets to 1.0, while 1.05 keeps accumulating.
                if (Math.abs(zoomState.g() - 1.0f) >= 0.1f) {
                    splitViewModel.applyZoom(zoomState.g());
                    zoomState.h(1.0f);
                }
                return unit;
            default:
                sj.a_2 action = (sj.a_2) first;
                Context context = (Context) second;
                y.k0_2 scope = (y.k0_2) p0;
                l0.o_2 composer = (l0.o_2) p1;
                int intValue = (Integer) p2;
                // When no inputs changed (bits equal 16) and the composer can skip, the previous
                // output is reused.
                if ((intValue & 17) == 16 && composer.z()) {
                    composer.M();
                    return unit;
                }
                // A null action renders nothing, but still opens and closes a group so the
                // composer's group structure stays balanced.
                if (action != null) {
                    composer.R(-1126335177);
                    long accent = d1.a0_2.b(context.getColor(R.color.colorAccent));
                    c0.d_2 shape = c0.e_2.a(6);
                    x0.l_2 modifier = androidx.compose.foundation.layout.b_2.a(androidx.compose.foundation.layout.a_2.h(x0.i.a, 0.0F, 0.0F, 16, 11), 28);
                    l0.f0_2 providedLocal = o0_2.a;
                    composer.R(-789752804);
                    long contentColor = j0.i.a(accent, composer);
                    float f = 0;
                    composer.R(-746940902);
                    // The interaction source is remembered so it survives recomposition; it is
                    // created only on the first pass, when the slot holds the empty marker.
                    Object remembered = composer.H();
                    if (remembered == l0.k_2.a) {
                        remembered = new x.k_2();
                        composer.c0(remembered);
                    }
                    x.k_2 interactionSource = (x.k_2) remembered;
                    composer.r(false);
                    f1_2 elevationLocal = o0_2.a;
                    float elevation = ((l2.e_2) composer.k(elevationLocal)).a + f;
                    l0.p_2.b(new g1_2[]{j0.l_2.a.a(new d1.p_2(contentColor)), elevationLocal.a(new l2.e_2(elevation))}, t0.f_2.b(composer, 1279702876, new n0_2(modifier, shape, accent, elevation, interactionSource, action, f)), composer, 48);
                    // Two closes match the two groups opened before the remembered block, keeping
                    // groups balanced.
                    composer.r(false);
                    composer.r(false);
                    return unit;
                }
                composer.R(-1135399391);
                composer.r(false);
                return unit;
        }
    }
}
