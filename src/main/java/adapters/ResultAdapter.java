package adapters;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Adapts an activity result (result code, data) to a callback that takes no arguments.
 * kind 8: runs the target action once the launched screen returns, whatever the result.
 */
public final class ResultAdapter implements Function2 {
    public final Object target;
    public final int kind;

    public ResultAdapter(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object resultCode, Object data) {
        ((Function0) target).invoke();
        return Unit.INSTANCE;
    }
}
