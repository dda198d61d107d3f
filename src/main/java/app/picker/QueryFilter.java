/*
 * Filters a fixed list of ClipInfo items by a search string and hands the matches to the adapter.
 * Both type values run the same filter.
 */
package app.picker;

import java.util.ArrayList;
import java.util.List;

import adapter.BaseListAdapter;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import text.StringUtils;

public final class QueryFilter implements Function1 {
    public final int type;
    public final List items;
    public final BaseListAdapter adapter;

    public QueryFilter(List items, BaseListAdapter adapter, int type) {
        this.type = type;
        this.items = items;
        this.adapter = adapter;
    }

    @Override
    public final Object invoke(Object o) {
        Unit unit = Unit.INSTANCE;
        String query = (String) o;
        switch (type) {
            case 0:
                {
                    ArrayList filtered = new ArrayList<>();
                    for (Object item : items) {
                        // A case-insensitive substring match on getTitle() that keeps item order.
                        // For the query "trip", "Summer Trip.mp4" is kept.
                        if (StringUtils.contains(((ClipInfo) item).getTitle(), query, true)) {
                            filtered.add(item);
                        }
                    }
                    // The adapter gets a new list each time and this filter never alters items, so
                    // each later query filters the full set again.
                    adapter.setList(new ArrayList<>(filtered));
                    return unit;
                }
            default:
                {
                    ArrayList filtered = new ArrayList<>();
                    for (Object item : items) {
                        if (StringUtils.contains(((ClipInfo) item).getTitle(), query, true)) {
                            filtered.add(item);
                        }
                    }
                    adapter.setList(new ArrayList<>(filtered));
                    return unit;
                }
        }
    }
}
