package app.nowatermark;

import core.util.SingletonBase;

public final class SecondRectStyle extends SingletonBase {
    /**
     * Shared instance, created at class init; the class adds nothing to SingletonBase.
     */
    public static final SecondRectStyle INSTANCE = new SecondRectStyle();
}
