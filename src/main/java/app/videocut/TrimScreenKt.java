package app.videocut;

import android.app.Activity;
import android.content.Context;
import android.util.Size;

import androidx.lifecycle.t_2;

import talreto.DispatchFunction2;

import app.aspect.ResultLambda;
import app.clip.TimelineClip;
import app.picker.ClipInfo;

import com.mimevan.video.timeline.widget.SimpleMediaPlayer;
import com.mimevan.video.timeline.widget.VideoTimelineConstraintLayout;

import j0.g0;

import java.util.List;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

import l0.i1_2;
import l0.k_2;
import l0.n0_2;
import l0.o_2;
import l0.p_2;
import l0.q0_2;
import l0.u0_2;

import t0.a_2;
import t0.f_2;

import t1.o0_2;

/**
 * Composable for the trim screen: wires the player, the timeline and the selection to
 * TrimViewModel.
 */
public abstract class TrimScreenKt {

    public static final a_2 contentLambda = new a_2(684759906, new DispatchFunction2(3), false);

    public static final void TrimScreen(TrimViewModel trimViewModel, ClipInfo clipInfo, o_2 composer, int i) {
        q0_2 structuralPolicy = q0_2.e;
        composer.S(1040183266);

        // The bits record whether the parameters changed: 4 or 2 for the view model, 32 or 16 for
        // clipInfo. The body is skipped only when both are unchanged, bit 1 of i is clear, and the
        // composer allows skipping.
        int dirty = (composer.h(trimViewModel) ? 4 : 2) | i | (composer.h(clipInfo) ? 32 : 16);
        if ((dirty & 19) == 18 && composer.z()) {
            composer.M();
        } else {
            Context context = (Context) composer.k(o0_2.b);
            // activity is null when the local context is not an Activity.
            Activity activity = context instanceof Activity ? (Activity) context : null;
            composer.R(1849434622);
            // Each of the three holders (player, timeline layout, binding) is created on first
            // composition and then reused on every recomposition.
            Object obj = composer.H();
            q0_2 empty = k_2.a;
            if (obj == empty) {
                 obj = p_2.C(null, structuralPolicy);
                composer.c0(obj);
            }
            u0_2 playerState = (u0_2) obj;
            composer.r(false);
            composer.R(1849434622);
            Object obj2 = composer.H();
            if (obj2 == empty) {
                 Object newState = p_2.C(null, structuralPolicy);

                 composer.c0(newState);
                 obj2 = newState;
            }
            u0_2 timelineState = (u0_2) obj2;
            composer.r(false);
            composer.R(1849434622);
            Object o = composer.H();
            if (o == empty) {
                Object newState2 = p_2.C(null, structuralPolicy);

                composer.c0(newState2);
                o = newState2;
            }
            u0_2 bindingState = (u0_2) o;
            composer.r(false);
            List<TimelineClip> segments = trimViewModel.getSegments();
            SimpleMediaPlayer simpleMediaPlayer = (SimpleMediaPlayer) playerState.getValue();
            VideoTimelineConstraintLayout timelineLayout = (VideoTimelineConstraintLayout) timelineState.getValue();
            composer.R(-1746271574);
            boolean viewModelChanged = composer.h(trimViewModel);
            Object syncEffect = composer.H();
            // The sync block is rebuilt only when the view model instance changes.
            if (viewModelChanged || syncEffect == empty) {
                 syncEffect = new SyncPlayerCoroutine (trimViewModel, timelineState, playerState, null);
                composer.c0(syncEffect);
            }
            composer.r(false);
            Function2 syncBlock = (Function2) syncEffect;
            composer.R(-54093371);
            CoroutineContext coroutineContext = composer.b.g();
            composer.R(1618982084);
            // The player resync is rerun whenever the segment list, the player or the timeline
            // layout differs from the previous composition.
            boolean keysChanged = composer.f(segments) | composer.f(simpleMediaPlayer) | composer.f(timelineLayout);
            Object effect = composer.H();
            if (keysChanged || effect == empty) {
                 composer.c0(new n0_2(coroutineContext, syncBlock));
            }
            composer.r(false);
            composer.r(false);
            SimpleMediaPlayer simpleMediaPlayer2 = (SimpleMediaPlayer) playerState.getValue();
            VideoTimelineConstraintLayout timelineLayout2 = (VideoTimelineConstraintLayout) timelineState.getValue();
            composer.R(-1224400529);
            boolean viewModelChanged2 = composer.h(trimViewModel);
            Object bindingEffect = composer.H();
            if (viewModelChanged2 || bindingEffect == empty) {
                 bindingEffect = new TimelineBindingCoroutine (playerState, timelineState, trimViewModel, bindingState, null);
                composer.c0(bindingEffect);
            }
            composer.r(false);
            // Keyed on the player and the timeline layout, so the binding runs again as each view
            // becomes available.
            p_2.d(simpleMediaPlayer2, timelineLayout2, (Function2) bindingEffect, composer);
            String selName = trimViewModel.getSelectedName();
            VideoTimelineConstraintLayout timelineLayout3 = (VideoTimelineConstraintLayout) timelineState.getValue();
            composer.R(-1633490746);
            boolean viewModelChanged3 = composer.h(trimViewModel);
            Object selectionEffect = composer.H();
            if (viewModelChanged3 || selectionEffect == empty) {
                 selectionEffect = new t_2(trimViewModel, timelineState, null, 1);
                composer.c0(selectionEffect);
            }
            composer.r(false);
            Function2 selectionBlock = (Function2) selectionEffect;
            // Keyed on the selected name and the timeline layout, so selection changes reach the
            // timeline.
            p_2.d(selName, timelineLayout3, selectionBlock, composer);
            Size size = (Size) clipInfo.unusedLazy.getValue();

            int width = size.getWidth();

            int height = size.getHeight();

            // The title has the form "width*height | name", with each dimension passed through
            // c_2.i0.
            String str = com.bumptech.glide.c_2.i0(width) + "*" + com.bumptech.glide.c_2.i0(height) + " | " + clipInfo.getDisplayName();

            g0.b(androidx.compose.foundation.layout.b_2.c, f_2.b(composer, 766125990, new TrimScreenContent(str, clipInfo, trimViewModel, activity, timelineState)), null, null, null, 0, d1.p_2.b, 0L, null, f_2.b(composer, 810203825, new TimelineActionsPanel(context, trimViewModel, playerState, timelineState)), composer, 806879286);
        }
        i1_2 scope = composer.t();
        if (scope != null) {
            // Lets the runtime recompose this screen later with the same arguments.
            scope.d = new ResultLambda(trimViewModel, clipInfo, i);
        }
    }
}
