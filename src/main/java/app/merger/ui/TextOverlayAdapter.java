/*
 * Shows ButtonInfo items in a horizontal list as white, centred, two-line text buttons with an
 * icon. Item views are made in code as TextViews, with layout id 0 passed to the base. Each view's
 * width comes from the lazily computed itemWidth, set right away if the view is attached or else
 * through an attach listener. convert fills the title from the string resource and the icon, and
 * sends clicks to a ClickDispatcher built for that item.
 */
package app.merger.ui;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;

import adapter.BaseListAdapter;
import app.callback.ClickDispatcher;
import app.compat.ResourceUtils;
import app.permissions.ViewUtils;
import attach.ViewAttachActionListener;
import app.guide.SwitchAction;
import lang.LazyValue;

public final class TextOverlayAdapter extends BaseListAdapter {
    public final LazyValue itemWidth;

    public TextOverlayAdapter(ArrayList data) {
        super(0, data);
        SwitchAction initializer = new SwitchAction(this, 5);
        itemWidth = new LazyValue(initializer);
    }

    @Override
    public final void convert(BaseViewHolder holder, Object data) {
        ButtonInfo item = (ButtonInfo) data;
        View itemView = holder.itemView;
        TextView view;
        // A row whose view is not a TextView is left unfilled.
        if (itemView instanceof TextView) {
            view = (TextView) itemView;
        } else {
            view = null;
        }

        if (view == null) {
            return;
        }

        view.setText(ResourceUtils.formatStringRes(item.titleId));
        ViewUtils.setCompoundDrawablesSafe(view, null, item.icon, null, 13);
        view.setOnClickListener(new ClickDispatcher(item, 23));
    }

    @Override
    public final BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setTextSize(12.0F);
        view.setMaxLines(2);
        view.setEllipsize(TextUtils.TruncateAt.END);
        view.setTextColor(Color.WHITE);
        view.setCompoundDrawablePadding(ViewUtils.dpToPxRounded(4));
        view.setGravity(Gravity.CENTER_HORIZONTAL);
        if (view.isAttachedToWindow()) {
            // A view made just above has no parent yet, so its layout params are read only once it
            // is attached.
            view.getLayoutParams().width = ((Number) this.itemWidth.getValue()).intValue();
        } else {
            view.addOnAttachStateChangeListener(new ViewAttachActionListener(view, 1, this));
        }

        return new BaseViewHolder(view);
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Orientation 0 is horizontal and the layout is not reversed; the manager is set before
        // the base class handles the RecyclerView.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), 0, false));
        super.onAttachedToRecyclerView(recyclerView);
    }
}
