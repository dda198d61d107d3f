/*
 * Pairs an Android Context with a string key in two final fields, alongside a public static raw
 * HashMap that every instance shares.
 */
package app.timeline.core;

import android.content.Context;

import java.util.HashMap;

/**
 * TimeLine基础类库 - 上下文-键 复合键
 */
public final class ContextKey {
    public static final HashMap instances = new HashMap();

    /** 上下文 */
    public final Context context;

    /** 键值 */
    public final String key;

    public ContextKey(Context context, String key) {
        this.context = context;
        this.key = key;
    }
}
