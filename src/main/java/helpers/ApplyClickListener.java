package helpers;

import android.view.View;

import app.aspect.TaggedClickListener;

/**
 * The filter screen's name for app.aspect.TaggedClickListener: the same kinds and arguments (kind 5,
 * the filter screen and its PlayerBinder, opens the trim screen for the clip being filtered).
 */
public final class ApplyClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object extra;

    public ApplyClickListener(int kind, Object owner, Object extra) {
        this.kind = kind;
        this.owner = owner;
        this.extra = extra;
    }

    @Override
    public void onClick(View view) {
        new TaggedClickListener(kind, owner, extra).onClick(view);
    }
}
