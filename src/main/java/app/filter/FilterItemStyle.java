package app.filter;

import android.graphics.drawable.Drawable;

import java.util.List;

/**
 * What the filter list shows: the filters' name resources in list order, the text colour of the
 * names, and the icon of each filter (by name resource).
 */
public abstract class FilterItemStyle {
    public final List<Integer> filters;
    public final int textColor;

    protected FilterItemStyle(List<Integer> filters, int textColor) {
        this.filters = filters;
        this.textColor = textColor;
    }

    public abstract Drawable getIcon(int nameRes);
}
