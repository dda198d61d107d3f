package com.selletra.video.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selletra.video.editor.R;

/** View binding of layout/layout_player_progress_bar.xml (a merge layout: the parent is the root). */
public final class LayoutPlayerProgressBarBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final TextView end;
    @NonNull
    public final SeekBar seekBar;
    @NonNull
    public final TextView start;
    @NonNull
    public final ImageView switcher;

    private LayoutPlayerProgressBarBinding(@NonNull View rootView, @NonNull TextView end,
            @NonNull SeekBar seekBar, @NonNull TextView start, @NonNull ImageView switcher) {
        this.rootView = rootView;
        this.end = end;
        this.seekBar = seekBar;
        this.start = start;
        this.switcher = switcher;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPlayerProgressBarBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.layout_player_progress_bar, parent);
        return bind(parent);
    }

    @NonNull
    public static LayoutPlayerProgressBarBinding bind(@NonNull View rootView) {
        int id = R.id.end;
        TextView end = ViewBindings.findChildViewById(rootView, id);
        if (end != null) {
            id = R.id.seek_bar;
            SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
            if (seekBar != null) {
                id = R.id.start;
                TextView start = ViewBindings.findChildViewById(rootView, id);
                if (start != null) {
                    id = R.id.switcher;
                    ImageView switcher = ViewBindings.findChildViewById(rootView, id);
                    if (switcher != null) {
                        return new LayoutPlayerProgressBarBinding(rootView, end, seekBar, start, switcher);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
