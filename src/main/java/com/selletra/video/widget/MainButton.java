/*
 * Compound button for the main screen. It reads its text, icon, tint and rotation from styled
 * attributes and inflates an icon-and-title layout into itself. Clicks go to the hosting
 * MainActivity when there is one. The cut button takes its title from CutterActivity instead. The
 * merger button hides an ad-icon layer of its background when the merger package is installed.
 */
package com.selletra.video.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.selletra.video.Attributes;
import com.selletra.video.cutter.CutterActivity;
import com.selletra.video.editor.R;
import com.selletra.video.main.MainActivity;

import library.common.util.ResUtils;
import library.common.util.Utils;

public final class MainButton extends LinearLayout {
    public MainButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, Attributes.MainButton);
        // Styleable indices: 0 icon tint, 1 text, 2 icon, 3 icon rotation
        String string = obtainStyledAttributes.getString(1);
        Drawable drawable = obtainStyledAttributes.getDrawable(2);
        ColorStateList colorStateList = obtainStyledAttributes.getColorStateList(0);
        // The rotation defaults to 0 degrees when the attribute is absent.
        float rotation = obtainStyledAttributes.getFloat(3, 0.0f);
        // All attributes are read before recycling, since the TypedArray must not be used
        // afterwards.
        obtainStyledAttributes.recycle();
        // Inflating with this as root attaches the layout to the button and returns the button
        // itself, so the lookups below search its children.
        View inflate = View.inflate(context, R.layout.layout_main_button, this);
        ImageView imageView = (ImageView) inflate.findViewById(R.id.icon);
        TextView textView = (TextView) inflate.findViewById(R.id.title);
        imageView.setImageDrawable(drawable);
        imageView.setImageTintList(colorStateList);
        imageView.setRotation(rotation);
        textView.setText(string);
        MainActivity mainActivity = null;
        FragmentActivity activity = Utils.findActivity(this);
        if (activity instanceof MainActivity) {
            mainActivity = (MainActivity) activity;
        }
        if (mainActivity != null) {
            // Outside a MainActivity no click listener is set, so the button does nothing when
            // tapped.
            setOnClickListener(mainActivity);
        }
        // This replaces any title text given in the attributes.
        if (getId() == R.id.video_cut) {
            textView.setText(CutterActivity.Companion.getTitle());
        }
        if (getId() == R.id.video_merger && Utils.isPackageInstalled(ResUtils.getString(R.string.family_package_merger))) {
            Drawable background = getBackground();
            LayerDrawable layerDrawable = null;
            if (background instanceof LayerDrawable) {
                layerDrawable = (LayerDrawable) background;
            }
            // The ad icon is hidden only when the background is a LayerDrawable containing that
            // layer. It is made fully transparent rather than removed.
            Drawable findDrawableByLayerId = layerDrawable == null ? null : layerDrawable.findDrawableByLayerId(R.id.ad_icon);
            if (findDrawableByLayerId != null) {
                findDrawableByLayerId.setAlpha(0);
            }
        }
    }
}
