package app.guide;

import androidx.lifecycle.Lifecycle;

/** Maps lifecycle events to the case numbers used when switching over them. */
public abstract class LifecycleEventMap {
    /**
     * Indexed by the event ordinal; ON_DESTROY maps to 1, ON_RESUME to 2 and all other events stay
     * 0, which falls to a switch default.
     */
    public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

    static {
        int[] map = new int[Lifecycle.Event.values().length];
        // Each entry is guarded so an event constant absent at run time leaves that slot 0 instead
        // of failing class initialisation.
        try {
            map[Lifecycle.Event.ON_DESTROY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[Lifecycle.Event.ON_RESUME.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$androidx$lifecycle$Lifecycle$Event = map;
    }
}
