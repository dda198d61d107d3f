/*
 * Builds AudioAdapter's lazy members and one of its picker callbacks. Kind 0 makes the
 * SimpleAudioPlayer for the adapter's activity, kind 1 makes the VolumeChangeListener, and any
 * other kind finishes the activity when autoFinish is set; that last path returns Unit.
 */
package app.merger.ui;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import app.volume.SimpleAudioPlayer;

public final class LazyFactory implements Function0 {
    public final int kind;
    public final AudioAdapter adapter;

    public LazyFactory(AudioAdapter audioAdapter, int i) {
        this.kind = i;
        this.adapter = audioAdapter;
    }

    @Override // app.util.Supplier
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return new SimpleAudioPlayer(this.adapter.activity, -1);
            case 1:
                return new VolumeChangeListener(this.adapter);
            default:
                AudioAdapter audioAdapter = this.adapter;
                if (audioAdapter.autoFinish) {
                    audioAdapter.activity.finish();
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
