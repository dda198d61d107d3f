/*
 * Holds three composable lambdas, each wrapping a DispatchFunction2 with its own kind 0, 1 or 2
 * under a fixed key. They are built once in the static initializer and shared by every caller,
 * such as the Save button in SplitSliderHandler.
 */
package talreto;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SplitTextStyles {

    public static final ComposableLambda hintText;

    public static final ComposableLambda errorText;

    public static final ComposableLambda helperText;

    static {
        DispatchFunction2 hintContent = new DispatchFunction2(0);
        // Tracked is false because each block is fixed at class load and never replaced, so no
        // change tracking is needed.
        hintText = ComposableLambdaKt.composableLambdaInstance(-1837698062, false, hintContent);

        DispatchFunction2 errorContent = new DispatchFunction2(1);
        errorText = ComposableLambdaKt.composableLambdaInstance(-322478393, false, errorContent);

        DispatchFunction2 helperContent = new DispatchFunction2(2);
        helperText = ComposableLambdaKt.composableLambdaInstance(531203258, false, helperContent);
    }

}
