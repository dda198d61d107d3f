/*
 * Lookup table from Lifecycle.Event ordinals to switch case numbers: ON_PAUSE maps to 1,
 * ON_DESTROY to 2, and every other event to 0.
 */
package ui;

import androidx.lifecycle.Lifecycle;

public abstract class LifecycleEventMap {
    public static final int[] $SwitchMap$androidx$lifecycle$o_2;

    static {
        int[] iArr = new int[Lifecycle.Event.values().length];
        // NoSuchFieldError is caught so a missing enum constant at runtime leaves its slot at 0
        // instead of failing class setup.
        try {
            iArr[Lifecycle.Event.ON_PAUSE.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[Lifecycle.Event.ON_DESTROY.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$androidx$lifecycle$o_2 = iArr;
    }
}
