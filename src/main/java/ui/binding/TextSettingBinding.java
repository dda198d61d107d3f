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
 * View binding of R.layout.panel_text_setting_layout (a page of the watermark text panel), inflated into its
 * panel; bind is given the panel and finds the page's views under it.
 */
public final class TextSettingBinding implements ViewBinding {
    @NonNull
    public final View rootView;
    @NonNull
    public final ColorListView colorList;
    @NonNull
    public final SeekBar alphaBar;
    @NonNull
    public final CheckBox italicBox;
    @NonNull
    public final CheckBox strikeBox;
    @NonNull
    public final CheckBox underlineBox;

    private TextSettingBinding(@NonNull View rootView, @NonNull ColorListView colorList, @NonNull SeekBar alphaBar, @NonNull CheckBox italicBox, @NonNull CheckBox strikeBox, @NonNull CheckBox underlineBox) {
        this.rootView = rootView;
        this.colorList = colorList;
        this.alphaBar = alphaBar;
        this.italicBox = italicBox;
        this.strikeBox = strikeBox;
        this.underlineBox = underlineBox;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static TextSettingBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.color_list;
        ColorListView colorList = ViewBindings.findChildViewById(rootView, id);
        if (colorList == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.text_alpha;
        SeekBar alphaBar = ViewBindings.findChildViewById(rootView, id);
        if (alphaBar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.font_italic;
        CheckBox italicBox = ViewBindings.findChildViewById(rootView, id);
        if (italicBox == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.font_strike_through;
        CheckBox strikeBox = ViewBindings.findChildViewById(rootView, id);
        if (strikeBox == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.font_underline;
        CheckBox underlineBox = ViewBindings.findChildViewById(rootView, id);
        if (underlineBox == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return new TextSettingBinding(rootView, colorList, alphaBar, italicBox, strikeBox, underlineBox);
    }
}
