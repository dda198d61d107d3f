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
 * View binding of R.layout.panel_text_background_layout (a page of the watermark text panel), inflated into its
 * panel; bind is given the panel and finds the page's views under it.
 */
public final class TextBackgroundBinding implements ViewBinding {
    @NonNull
    public final View rootView;
    @NonNull
    public final ColorListView colorList;
    @NonNull
    public final SeekBar backgroundAlpha;

    private TextBackgroundBinding(@NonNull View rootView, @NonNull ColorListView colorList, @NonNull SeekBar backgroundAlpha) {
        this.rootView = rootView;
        this.colorList = colorList;
        this.backgroundAlpha = backgroundAlpha;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static TextBackgroundBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.color_list;
        ColorListView colorList = ViewBindings.findChildViewById(rootView, id);
        if (colorList == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.background_alpha;
        SeekBar backgroundAlpha = ViewBindings.findChildViewById(rootView, id);
        if (backgroundAlpha == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return new TextBackgroundBinding(rootView, colorList, backgroundAlpha);
    }
}
