/*
 * Composes the caption area of the trim screen and hands it a click action that is remembered
 * across recompositions. The action is rebuilt only when the clip, the view model or the activity
 * changes, or when nothing has been remembered yet. The captured state is passed into the action
 * but is not compared, so a new state alone keeps the old action.
 */
package app.videocut;

import android.app.Activity;

import talreto.SplitUiDefaults;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import app.picker.ClipInfo;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

public final class TrimScreenContent implements Function2 {
    public final String caption;
    public final ClipInfo clipInfo;
    public final TrimViewModel viewModel;
    public final Activity activity;
    public final MutableState state;

    public TrimScreenContent(String str, ClipInfo clipInfo, TrimViewModel trimViewModel, Activity activity, MutableState mutableState) {
        this.caption = str;
        this.clipInfo = clipInfo;
        this.viewModel = trimViewModel;
        this.activity = activity;
        this.state = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        if ((((Integer) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The replace group scopes the remembered slot read below and must be closed by the
            // endReplaceGroup call.
            composer.startReplaceGroup(-1224400529);
            ClipInfo clipInfo = this.clipInfo;
            boolean clipChanged = composer.changed(clipInfo);
            TrimViewModel trimViewModel = this.viewModel;
            // Each changed call is evaluated, even after one returns true, because the bitwise OR
            // does not short-circuit.
            boolean anyChanged = clipChanged | composer.changed(trimViewModel);
            Activity activity = this.activity;
            boolean invalid = anyChanged | composer.changed(activity);
            // Reuse the remembered action unless one of its inputs changed.
            Object remembered = composer.rememberedValue();
            // The empty marker means this slot has no stored value yet, as on the first
            // composition.
            if (invalid || remembered == Composer.Companion.getEmpty()) {
                remembered = new ConvertClickAction(clipInfo, trimViewModel, activity, this.state);
                composer.updateRememberedValue(remembered);
            }
            Function0 supplier = (Function0) remembered;
            composer.endReplaceGroup();
            // The caption's action is the remembered ConvertClickAction, so clicks use the clip,
            // view model, activity and state it was built with.
            SplitUiDefaults.ShowCaption(this.caption, false, supplier, composer, 0);
        }
        return Unit.INSTANCE;
    }
}
