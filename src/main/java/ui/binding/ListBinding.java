/*
 * Pairs a ConstraintLayout root with the RecyclerView inside it. The constructor stores both as
 * given, with no lookup or null check, and getRoot returns the root, while the list is reached
 * through its own field.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * A {@link ViewBinding} whose root is a {@link ConstraintLayout} holding a {@link RecyclerView}.
 */
public final class ListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView list;

    public ListBinding(@NonNull ConstraintLayout rootView,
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
