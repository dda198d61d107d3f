package app.nowatermark;

import core.util.SingletonBase;

public final class ThirdRectStyle extends SingletonBase {
    /**
     * Shared instance, created at class init; the class adds nothing to SingletonBase.
     */
    public static final ThirdRectStyle INSTANCE = new ThirdRectStyle();
}
