/*
 * Restart callback for ActionDialog: when Compose re-runs this scope it calls ActionDialog again
 * with the saved title, enabled flag and action. The composer comes from the first argument, and
 * the second argument is only unboxed.
 */
package talreto;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LabelContent implements Function2 {
    public final String title;
    public final boolean enabled;
    public final Function0 action;

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        ((Integer) p1).intValue();
        // Flag value 1 marks the call as forced, so the restarted ActionDialog composes its body
        // instead of skipping it.
        int changed = RecomposeScopeImplKt.updateChangedFlags(1);
        SplitUiDefaults.ActionDialog(this.title, this.enabled, this.action, composer, changed);
        return kotlin.Unit.INSTANCE;
    }

    public LabelContent(String str, boolean z3, Function0 a2, int i10) {
        this.title = str;
        this.enabled = z3;
        this.action = a2;
    }
}
