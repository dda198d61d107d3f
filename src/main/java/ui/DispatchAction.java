package ui;

import com.selletra.video.customsplit.AdvanceSplitActivity;
import com.selletra.video.widget.IndicatorRadioGroup;

import core.VoidResult;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;

/**
 * Function0 whose invoke depends on kind: 0 and 1 clamp value to the IndicatorRadioGroup's max
 * indicator width or height, and any other kind passes value to a Function1 target.
 */
public final class DispatchAction implements Function0 {
    public final int kind;
    public final Object target;
    public final int value;


    /**
     * The argument order is target, value, kind.
     */
    public DispatchAction(Object obj, int i, int i2) {
        this.kind = i2;
        this.target = obj;
        this.value = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Returns the smaller of value and maxIndicatorWidth; e.g. 120 with a max of 80
                // gives 80.
                return Integer.valueOf(Math.min(((IndicatorRadioGroup) this.target).maxIndicatorWidth, this.value));
            case 1:
                return Integer.valueOf(Math.min(((IndicatorRadioGroup) this.target).maxIndicatorHeight, this.value));
            default:
                // For any other kind, target must be a Function1 taking the Integer value; the
                // result is VoidResult.VALUE.
                Function1 callback = (Function1) this.target;
                int flags = AdvanceSplitActivity.stateFlags;
                callback.invoke(Integer.valueOf(this.value));
                return VoidResult.VALUE;
        }
    }
}
