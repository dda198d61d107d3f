package app.guide;

import android.view.View;

import androidx.recyclerview.widget.c2_2;

public final class ItemViewHolder extends c2_2 {
    public ItemViewHolder(View view) {
        super(view);
    }
}
