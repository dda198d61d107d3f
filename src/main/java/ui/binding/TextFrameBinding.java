package ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selletra.video.background.ColorListView;
import com.selletra.video.editor.R;

/**
 * View binding of R.layout.panel_text_frame_layout (a page of the watermark text panel), inflated into its
 * panel; bind is given the panel and finds the page's views under it.
 */
public final class TextFrameBinding implements ViewBinding {
    @NonNull
    public final View rootView;
    @NonNull
    public final ColorListView colorList;
    @NonNull
    public final SeekBar frameSize;

    private TextFrameBinding(@NonNull View rootView, @NonNull ColorListView colorList, @NonNull SeekBar frameSize) {
        this.rootView = rootView;
        this.colorList = colorList;
        this.frameSize = frameSize;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static TextFrameBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.color_list;
        ColorListView colorList = ViewBindings.findChildViewById(rootView, id);
        if (colorList == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.frame_size;
        SeekBar frameSize = ViewBindings.findChildViewById(rootView, id);
        if (frameSize == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return new TextFrameBinding(rootView, colorList, frameSize);
    }
}
