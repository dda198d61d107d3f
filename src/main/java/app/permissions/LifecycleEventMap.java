/*
 * Lookup from a Lifecycle.Event ordinal to a case number: ON_STOP gives 1, ON_DESTROY gives 2, and
 * every other event gives 0. Each slot is filled in its own try.
 */
package app.permissions;

import androidx.lifecycle.Lifecycle;

public abstract class LifecycleEventMap {
	public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

	static {
		int[] map = new int[Lifecycle.Event.values().length];
		try {
			map[Lifecycle.Event.ON_STOP.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			map[Lifecycle.Event.ON_DESTROY.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		$SwitchMap$androidx$lifecycle$Lifecycle$Event = map;
	}
}
