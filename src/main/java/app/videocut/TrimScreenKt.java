/*
 * Composes the trim screen: it remembers three nullable states for the media player, the timeline
 * layout and a binding value, starts the coroutines that keep player, timeline and selection in
 * step with the TrimViewModel, and lays out a scaffold whose content and timeline actions panel
 * receive those states. The player and timeline states start empty and are read again on each
 * recomposition, so effects keyed on them restart as those values change. A SyncPlayerCoroutine is
 * wrapped in a LaunchedEffectTask when segments, player or layout change, a
 * TimelineBindingCoroutine runs keyed on player and layout, and a SelectionSyncCoroutine runs
 * keyed on the selected name and layout.
 */
package app.videocut;

import android.app.Activity;
import android.content.Context;
import android.util.Size;


import talreto.DispatchFunction2;

import app.aspect.ResultLambda;
import app.clip.TimelineClip;
import app.picker.ClipInfo;

import com.mimevan.video.timeline.widget.SimpleMediaPlayer;
import com.mimevan.video.timeline.widget.VideoTimelineConstraintLayout;

import app.compose.ComposeCalls;
import app.compose.LaunchedEffectTask;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import java.util.List;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;


public abstract class TrimScreenKt {

    public static final ComposableLambda contentLambda = ComposableLambdaKt.composableLambdaInstance(684759906, false, new DispatchFunction2(3));

    public static final void TrimScreen(TrimViewModel trimViewModel, ClipInfo clipInfo, Composer composer, int i) {
        SnapshotMutationPolicy structuralPolicy = SnapshotStateKt.structuralEqualityPolicy();
        composer = composer.startRestartGroup(1040183266);

        // An unchanged view model adds 2 and an unchanged clip 16. With i = 0 and neither instance
        // changed, dirty is 18, so the body may be skipped while the composer is skipping; a
        // changed view model gives 4 | 16 = 20, and 20 & 19 = 16, so the body runs.
        int dirty = (composer.changedInstance(trimViewModel) ? 4 : 2) | i | (composer.changedInstance(clipInfo) ? 32 : 16);
        if ((dirty & 19) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            // Null when the local context is not an Activity; that null is passed on to
            // TrimScreenContent as is.
            Activity activity = context instanceof Activity ? (Activity) context : null;
            composer.startReplaceGroup(1849434622);
            Object obj = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // Each of the three states is created once for its slot and reused on later
            // recompositions; the empty sentinel marks a slot never filled.
            if (obj == empty) {
                 obj = SnapshotStateKt.mutableStateOf(null, structuralPolicy);
                composer.updateRememberedValue(obj);
            }
            MutableState playerState = (MutableState) obj;
            composer.endReplaceGroup();
            composer.startReplaceGroup(1849434622);
            Object obj2 = composer.rememberedValue();
            if (obj2 == empty) {
                 Object newState = SnapshotStateKt.mutableStateOf(null, structuralPolicy);

                 composer.updateRememberedValue(newState);
                 obj2 = newState;
            }
            MutableState timelineState = (MutableState) obj2;
            composer.endReplaceGroup();
            composer.startReplaceGroup(1849434622);
            Object o = composer.rememberedValue();
            if (o == empty) {
                Object newState2 = SnapshotStateKt.mutableStateOf(null, structuralPolicy);

                composer.updateRememberedValue(newState2);
                o = newState2;
            }
            MutableState bindingState = (MutableState) o;
            composer.endReplaceGroup();
            List<TimelineClip> segments = trimViewModel.getSegments();
            SimpleMediaPlayer simpleMediaPlayer = (SimpleMediaPlayer) playerState.getValue();
            VideoTimelineConstraintLayout timelineLayout = (VideoTimelineConstraintLayout) timelineState.getValue();
            composer.startReplaceGroup(-1746271574);
            boolean viewModelChanged = composer.changedInstance(trimViewModel);
            Object syncEffect = composer.rememberedValue();
            // A new SyncPlayerCoroutine is remembered only when the view model instance changes,
            // so it keeps capturing the states remembered above.
            if (viewModelChanged || syncEffect == empty) {
                 syncEffect = new SyncPlayerCoroutine (trimViewModel, timelineState, playerState, null);
                composer.updateRememberedValue(syncEffect);
            }
            composer.endReplaceGroup();
            Function2 syncBlock = (Function2) syncEffect;
            composer.startReplaceGroup(-54093371);
            CoroutineContext coroutineContext = composer.getApplyCoroutineContext();
            composer.startReplaceGroup(1618982084);
            // changed compares by equality, so a new segments list with equal clips does not
            // replace the task; | is used instead of || so every changed call runs and stores its
            // key even after an earlier one reports a change.
            boolean keysChanged = composer.changed(segments) | composer.changed(simpleMediaPlayer) | composer.changed(timelineLayout);
            Object effect = composer.rememberedValue();
            if (keysChanged || effect == empty) {
                 composer.updateRememberedValue(new LaunchedEffectTask(coroutineContext, syncBlock));
            }
            composer.endReplaceGroup();
            composer.endReplaceGroup();
            SimpleMediaPlayer simpleMediaPlayer2 = (SimpleMediaPlayer) playerState.getValue();
            VideoTimelineConstraintLayout timelineLayout2 = (VideoTimelineConstraintLayout) timelineState.getValue();
            composer.startReplaceGroup(-1224400529);
            boolean viewModelChanged2 = composer.changedInstance(trimViewModel);
            Object bindingEffect = composer.rememberedValue();
            if (viewModelChanged2 || bindingEffect == empty) {
                 bindingEffect = new TimelineBindingCoroutine (playerState, timelineState, trimViewModel, bindingState, null);
                composer.updateRememberedValue(bindingEffect);
            }
            composer.endReplaceGroup();
            // Restarts the binding coroutine when the player or the timeline layout instance
            // changes, for example from null to a set value.
            EffectsKt.LaunchedEffect(simpleMediaPlayer2, timelineLayout2, (Function2) bindingEffect, composer, 0);
            String selName = trimViewModel.getSelectedName();
            VideoTimelineConstraintLayout timelineLayout3 = (VideoTimelineConstraintLayout) timelineState.getValue();
            composer.startReplaceGroup(-1633490746);
            boolean viewModelChanged3 = composer.changedInstance(trimViewModel);
            Object selectionEffect = composer.rememberedValue();
            if (viewModelChanged3 || selectionEffect == empty) {
                 selectionEffect = new SelectionSyncCoroutine(trimViewModel, timelineState, null);
                composer.updateRememberedValue(selectionEffect);
            }
            composer.endReplaceGroup();
            Function2 selectionBlock = (Function2) selectionEffect;
            // A different selected name or a new layout restarts the selection coroutine.
            EffectsKt.LaunchedEffect(selName, timelineLayout3, selectionBlock, composer, 0);
            // Takes the video size from clipInfo.unusedLazy; the header reads width*height |
            // display name, with each dimension passed through c_2.i0 first.
            Size size = (Size) clipInfo.unusedLazy.getValue();

            int width = size.getWidth();

            int height = size.getHeight();

            String str = com.bumptech.glide.c_2.i0(width) + "*" + com.bumptech.glide.c_2.i0(height) + " | " + clipInfo.getDisplayName();

            // Both lambdas receive the same remembered player and timeline state objects that the
            // effects above read.
            ComposeCalls.scaffold(SizeKt.fillMaxSize(Modifier.Companion, 1.0f), ComposableLambdaKt.composableLambda(composer, 766125990, true, new TrimScreenContent(str, clipInfo, trimViewModel, activity, timelineState)), null, null, null, 0, ComposeCalls.DarkGray, 0L, null, ComposableLambdaKt.composableLambda(composer, 810203825, true, new TimelineActionsPanel(context, trimViewModel, playerState, timelineState)), composer, 806879286);
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        // A non-null scope registers a ResultLambda built from the same view model, clip and flags
        // as the way to rerun this group.
        if (scope != null) {
            scope.updateScope(new ResultLambda(trimViewModel, clipInfo, i));
        }
    }
}
