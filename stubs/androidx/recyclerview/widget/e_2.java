// Stand-in for a renamed RecyclerView adapter (shrinker output, several adapters merged). Built
// from an array of views it shows one fixed view per position (MainViewPager's two menu pages);
// built from a list it shows one text row per item (the billing screen's list of purchases).
package androidx.recyclerview.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.List;

public final class e_2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final View[] views;
    private final List<?> items;

    public e_2(View[] views) {
        this.views = views;
        this.items = null;
    }

    public e_2(List<?> items) {
        this.views = null;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return views != null ? views.length : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position: each page view is used by exactly one holder.
        return views != null ? position : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (views == null) {
            TextView row = new TextView(parent.getContext());
            int pad = Math.round(16 * parent.getResources().getDisplayMetrics().density);
            row.setPadding(pad, pad, pad, pad);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(row) { };
        }
        View view = views[viewType];
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // ViewPager2 requires its pages to fill the pager.
        FrameLayout page = new FrameLayout(parent.getContext());
        page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        page.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return new RecyclerView.ViewHolder(page) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (items != null) {
            ((TextView) holder.itemView).setText(String.valueOf(items.get(position)));
        }
    }
}
