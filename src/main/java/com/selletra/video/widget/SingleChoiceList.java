/*
 * A RecyclerView subclass that only passes its context and attributes to the parent.
 */
package com.selletra.video.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public final class SingleChoiceList extends RecyclerView {
    public SingleChoiceList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
