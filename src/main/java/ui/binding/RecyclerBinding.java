/*
 * Rooted at a LinearLayout instead of a ConstraintLayout, it otherwise has the same shape as
 * ListBinding. The constructor keeps the root and its RecyclerView as passed, with no lookup or
 * null check, and getRoot returns the LinearLayout.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * A {@link ViewBinding} whose root is a {@link LinearLayout} holding a {@link RecyclerView}.
 */
public final class RecyclerBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RecyclerView list;

    public RecyclerBinding(@NonNull LinearLayout rootView,
                            @NonNull
                            RecyclerView list) {
        this.rootView = rootView;
        this.list = list;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
