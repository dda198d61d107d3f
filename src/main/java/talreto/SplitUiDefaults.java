/*
 * Holds the split screens' layout constants, their top app bar composable and a time formatter.
 * ActionDialog builds three composable lambdas: the title from the label, a second lambda from the
 * context, and the action slot from SplitSliderHandler kind 1. It hands them to a top app bar and
 * registers LabelContent so Compose can restart it. ShowCaption only forwards to ActionDialog.
 */
package talreto;

import android.content.Context;

import java.util.Arrays;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.compose.ComposeCalls;

import kotlin.jvm.functions.Function0;

import ui.DialogContent;

public abstract class SplitUiDefaults {

    public static final float topPadding = 24;

    public static final float middlePadding = 18;
    public static final float bottomPadding = 48;
    public static final float sideMargin = 42;
    /**
     * 24 + 18 + 48 + 2 × 42 = 174.
     */
    public static final float totalHeight = (topPadding + middlePadding + bottomPadding) + (sideMargin * 2);

    /** The caption bar as TrimScreenContent names it: same as ActionDialog. */
    public static final void ShowCaption(final String label, boolean enabled, final Function0 action, Composer composer, final int changed) {
        ActionDialog(label, enabled, action, composer, changed);
    }

    public static final void ActionDialog(final String label, boolean enabled, final Function0 action, Composer composer, final int changed) {
        composer.startRestartGroup(-329818895);
        // Each parameter takes two flag bits: 4 or 2 for label, 0x30 always for enabled, 256 or
        // 128 for action. Masking with 0x93 and getting 0x92 means all three are unchanged and the
        // call is not forced; only then may the body be skipped.
        if (((changed | (composer.changed(label) ? 4 : 2) | 0x30 | (composer.changedInstance(action) ? 256 : 128)) & 0x93) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            ComposableLambda titleContent = ComposableLambdaKt.composableLambda(composer, -167332436, true, new DialogContent(label, 4));
            ComposableLambda textContent = ComposableLambdaKt.composableLambda(composer, -1090499862, true, new DialogContent(context, 5));
            // SplitSliderHandler kind 1 shows the Save button only when action is non-null, so a
            // null action gives a bar with no button.
            ComposableLambda confirmContent = ComposableLambdaKt.composableLambda(composer, 536130273, true, new SplitSliderHandler(1, action, context));
            long containerColor = ComposeCalls.Transparent;
            long textColor = ComposeCalls.White;
            // TopAppBar(title, navigationIcon = text, actions = confirm) with
            // TopAppBarDefaults.topAppBarColors(containerColor, titleContentColor = textColor):
            // only the container and title colors are overridden, the others keep the defaults.
            ComposeCalls.topAppBar(titleContent, textContent, confirmContent, containerColor, textColor, composer);
            // After a full composition enabled is true, and that value is what the restart lambda
            // captures; a skipped pass keeps the incoming value.
            enabled = true;
        }
        // endRestartGroup returns null when the body read no state that could invalidate it, and
        // then no restart lambda is registered.
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new LabelContent(label, enabled, action, changed));
        }
    }

    /**
     * Minutes, seconds and tenths: 125340 ms gives 125 s, so "02:05.3"; minutes are not capped, so
     * 3725000 ms gives "62:05.0".
     */
    public static final String formatTime(long milli) {
        long thousand = 1000;
        long seconds = milli / thousand;
        long sixty = 60;
        return String.format("%02d:%02d.%d", Arrays.copyOf(new Object[]{Long.valueOf(seconds / sixty), Long.valueOf(seconds % sixty), Long.valueOf((milli % thousand) / 100)}, 3));
    }

}
