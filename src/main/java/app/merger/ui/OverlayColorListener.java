/*
 * Receives a color as an Integer, writes it into the owner's style through copy, then calls
 * applyEdits. Kind 0 sets the shadow color, with mask 32703 being every field bit but 64; any
 * other kind sets the text color, with mask 32763 lacking only bit 4.
 */
package app.merger.ui;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class OverlayColorListener implements Function1 {
    public final int kind;
    public final TextOverlayEditor owner;

    public OverlayColorListener(TextOverlayEditor owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object value) {
        int color = (Integer) value;
        TextOverlayEditor editor = this.owner;
        switch (this.kind) {
            case 0:
                editor.style = SequenceTextOverlay.copy(editor.style, null, 0, 0, 0.0F, false, color, false, false, null, 0.0F, 0.0F, 0.0F, 0L, 0L, 32703);
                editor.applyEdits();
                break;
            default:
                editor.style = SequenceTextOverlay.copy(editor.style, null, color, 0, 0.0F, false, 0, false, false, null, 0.0F, 0.0F, 0.0F, 0L, 0L, 32763);
                editor.applyEdits();
        }

        return Unit.INSTANCE;
    }
}
