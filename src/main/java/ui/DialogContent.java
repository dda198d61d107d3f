package ui;

import android.app.Activity;

import androidx.compose.runtime.Composer;

import app.compose.ComposeCalls;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import talreto.SplitTextStyles;

/**
 * Composable contents of the split screen's caption bar (SplitUiDefaults.ActionDialog), selected by
 * kind: 4 is the title, the label text; 5 is the navigation button, the back arrow that closes the
 * screen's activity.
 */
public final class DialogContent implements Function2<Object, Object, Object> {
    public final Object value;
    public final int kind;

    public DialogContent(Object value, int kind) {
        this.value = value;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        // Skipped when the caller reports no change and the composer may skip.
        if ((((Integer) p2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        if (this.kind == 4) {
            ComposeCalls.text((String) this.value, composer);
        } else {
            final Activity activity = (Activity) this.value;
            ComposeCalls.iconButton(() -> {
                activity.finish();
                return Unit.INSTANCE;
            }, SplitTextStyles.hintText, composer);
        }
        return Unit.INSTANCE;
    }
}
