package attach;

import android.view.View;

import app.merger.ui.TextOverlayAdapter;

/**
 * Runs once when a view is attached, by kind. Kind 1 (merge operation buttons): the button gets
 * the adapter's item width, which needs the layout params the parent gives on attach.
 */
public final class ViewAttachActionListener implements View.OnAttachStateChangeListener {
    public final View view;
    public final int kind;
    public final Object owner;

    public ViewAttachActionListener(View view, int kind, Object owner) {
        this.view = view;
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        v.removeOnAttachStateChangeListener(this);
        switch (kind) {
            case 1:
            default:
                TextOverlayAdapter adapter = (TextOverlayAdapter) owner;
                if (v.getLayoutParams() != null) {
                    v.getLayoutParams().width = ((Number) adapter.itemWidth.getValue()).intValue();
                    v.requestLayout();
                }
        }
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
    }
}
