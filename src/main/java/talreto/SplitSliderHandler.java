/*
 * Three-argument callback used in two unrelated roles, chosen by kind. Kind 0 handles a transform
 * gesture of zoom factor, pan and rotation. It builds up zoom in a float state and applies it to
 * the view model's split points once the change is large enough. Any other kind is row content for
 * an app bar. It draws an accent-colored rounded Save button when an action is given, and an empty
 * group otherwise.
 */
package talreto;

import android.content.Context;

import com.selletra.video.customsplit.AdvanceSplitActivity;
import com.selletra.video.editor.R;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.geometry.Offset;

import app.compose.ComposeCalls;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class SplitSliderHandler implements Function3 {
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * Kind 0: first is the MutableFloatState holding pending zoom, second the SplitViewModel;
     * other kinds: first is a nullable Function0 action, second a Context.
     */
    public SplitSliderHandler(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        Unit unit = Unit.INSTANCE;
        Object second = this.second;
        Object first = this.first;
        switch (this.kind) {
            case 0:
                float floatValue = (Float) p0;
                Offset pan = (Offset) p1;
                float rotation = (Float) p2;
                MutableFloatState zoomState = (MutableFloatState) first;
                // Zoom factors multiply into the pending value: 1.03 then 1.04 leaves about 1.071.
                zoomState.setFloatValue(floatValue * zoomState.getFloatValue());
                AdvanceSplitActivity.SplitViewModel splitViewModel = (AdvanceSplitActivity.SplitViewModel) second;
                // scaled becomes true on every zoom event, including ones below the threshold.
                splitViewModel.scaled.setValue(Boolean.TRUE);
                // Split points move only once pending zoom is at least 0.1 away from 1. At 1.071
                // nothing happens; at 1.12, updateSplitPoints(1.12) runs and pending zoom resets
                // to 1. Small gesture steps therefore batch into one update, and shrinking works
                // the same below 0.9.
                if (Math.abs(zoomState.getFloatValue() - 1.0f) >= 0.1f) {
                    splitViewModel.updateSplitPoints(zoomState.getFloatValue());
                    zoomState.setFloatValue(1.0f);
                }
                return unit;
            default:
                Function0 action = (Function0) first;
                Context context = (Context) second;
                RowScope scope = (RowScope) p0;
                Composer composer = (Composer) p1;
                int intValue = (Integer) p2;
                // Masked flag bits equal to 16 mean nothing changed; if the composer can also
                // skip, the previous output is kept.
                if ((intValue & 17) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return unit;
                }
                // The two branches open groups with different keys, so switching between a button
                // and no button replaces the content instead of reusing mismatched slots.
                if (action != null) {
                    composer.startReplaceableGroup(-1126335177);
                    long accent = ComposeCalls.color(context.getColor(R.color.colorAccent));
                    RoundedCornerShape shape = RoundedCornerShapeKt.RoundedCornerShape(6);
                    // Padding 16 in the third side slot with the others 0, and a height of 28,
                    // sized for the label inside.
                    Modifier modifier = ComposeCalls.height(ComposeCalls.padding(Modifier.Companion, 0.0F, 0.0F, 16, 0.0F), 28);
                    float f = 0;
                    // Surface(onClick = action, modifier, shape, color = accent) with
                    // contentColorFor(accent), tonal elevation f and a remembered interaction
                    // source; its content is the Save label (SplitTextStyles.errorText).
                    ComposeCalls.surfaceButton(action, modifier, shape, accent, f, SplitTextStyles.errorText, composer);
                    composer.endReplaceableGroup();
                    return unit;
                }
                composer.startReplaceableGroup(-1135399391);
                composer.endReplaceableGroup();
                return unit;
        }
    }
}
