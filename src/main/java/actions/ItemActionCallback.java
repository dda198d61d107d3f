package actions;

import com.selletra.video.merger.Sequence2Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Activity-result callbacks by kind. Kind 9: the merge clip list (SequenceActivity) has closed;
 * its clips may have been reordered, trimmed or removed, so the editor's player is loaded again
 * from the shared lists.
 */
public final class ItemActionCallback implements Function2<Object, Object, Unit> {
    public final Object owner;
    public final int kind;

    public ItemActionCallback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object resultCode, Object data) {
        switch (kind) {
            case 9:
            default:
                ((Sequence2Activity) owner).setupPlayer();
                return Unit.INSTANCE;
        }
    }
}
