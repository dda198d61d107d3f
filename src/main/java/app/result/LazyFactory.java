package app.result;

import app.filter.ItemAdapter;
import app.volume.VolumeDialog;
import app.volume.VolumeSeekBarListener;
import kotlin.jvm.functions.Function0;

/**
 * Lazy values of the volume list, by kind. Kind 8: the one seek bar listener shared by every row
 * of a volume dialog's list.
 */
public final class LazyFactory implements Function0<Object> {
    public final int kind;
    public final VolumeDialog dialog;
    public final ItemAdapter adapter;

    public LazyFactory(int kind, VolumeDialog dialog, ItemAdapter adapter) {
        this.kind = kind;
        this.dialog = dialog;
        this.adapter = adapter;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 8:
            default:
                return new VolumeSeekBarListener(dialog, adapter);
        }
    }
}
