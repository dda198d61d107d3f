package com.selletra.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.selletra.video.editor.R;

/** View binding of activity_main2.xml (MainActivity2). */
public final class ActivityMain2Binding implements ViewBinding {
    public final LinearLayout rootView;
    public final Toolbar toolbar;

    public ActivityMain2Binding(LinearLayout rootView, Toolbar toolbar) {
        this.rootView = rootView;
        this.toolbar = toolbar;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityMain2Binding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_main2, null, false);
        return new ActivityMain2Binding((LinearLayout) root, (Toolbar) root.findViewById(R.id.toolbar));
    }
}
