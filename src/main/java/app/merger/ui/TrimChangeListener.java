/*
 * Receives the fade-in and fade-out lengths chosen in SequenceSettingsDialog, stores them on the
 * captured SequenceEntity and refreshes that row. If the list has since shrunk to that position or
 * below, the slot write and refresh are skipped, but the entity itself is still changed.
 */
package app.merger.ui;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class TrimChangeListener implements Function2 {
    public final SequenceAdapter adapter;
    public final int index;
    public final SequenceEntity item;

    public TrimChangeListener(int i, SequenceEntity sequenceEntity, SequenceAdapter sequenceAdapter) {
        this.adapter = sequenceAdapter;
        this.index = i;
        this.item = sequenceEntity;
    }

    @Override // app.util.BiAction
    public final Object invoke(Object obj, Object obj2) {
        long longValue = ((Long) obj).longValue();
        long longValue2 = ((Long) obj2).longValue();
        SequenceEntity sequenceEntity = this.item;
        sequenceEntity.fadeInMs = longValue;
        sequenceEntity.fadeOutMs = longValue2;
        SequenceAdapter sequenceAdapter = this.adapter;
        if (sequenceAdapter.getData().size() > this.index) {
            sequenceAdapter.getData().set(this.index, sequenceEntity);
            sequenceAdapter.notifyItemChanged(this.index);
        }
        return Unit.INSTANCE;
    }
}
