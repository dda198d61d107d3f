/*
 * Builds a main screen from its view binding and sets up its toolbar. It adds two menu items, "my
 * documents" and "settings", whose click handlers only return true to consume the click. It then
 * sets a navigation icon and adjusts the view that hosts it, if that view can be found through the
 * icon drawable's callback.
 */
package com.selletra.video.main;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import com.selletra.video.base.BaseActivity;
import com.selletra.video.databinding.ActivityMain2Binding;
import com.selletra.video.editor.R;
import com.selletra.video.util.ExtensionKt;

import kotlin.jvm.internal.Intrinsics;

import library.common.util.Utils;

public final class MainActivity2 extends BaseActivity {
    /**
     * Returns true so the toolbar treats the click as handled; no other action is taken.
     */
    private static final boolean onMyDocumentsItemClicked(MenuItem menuItem) {
        return true;
    }

    private static final boolean onSettingsItemClicked(MenuItem menuItem) {
        return true;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        Drawable.Callback callback;
        ImageView imageView = null;
        super.onCreate(bundle);
        ActivityMain2Binding binding = ActivityMain2Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Toolbar toolbar = binding.toolbar;
        Utils.setupToolbar(toolbar);
        Toolbar toolbar2 = binding.toolbar;
        String string = getString(R.string.my_documents);
        Drawable drawable = getDrawable(R.drawable.ic_folder_special);
        // Fails at once if the folder icon resource could not be loaded, instead of passing null
        // to addMenuItem.
        Intrinsics.checkNotNull(drawable);
        ExtensionKt.addMenuItem(toolbar2, string, drawable, menuItem -> onMyDocumentsItemClicked(menuItem));
        Toolbar toolbar3 = binding.toolbar;
        String string2 = getString(R.string.settings);
        Drawable drawable2 = getDrawable(R.drawable.ic_settings_24dp);
        Intrinsics.checkNotNull(drawable2);
        ExtensionKt.addMenuItem(toolbar3, string2, drawable2, menuItem -> onSettingsItemClicked(menuItem));
        Drawable drawable3 = getDrawable(R.drawable.icon_no_ads);
        binding.toolbar.setNavigationIcon(drawable3);
        // Once the navigation icon is set, the drawable's callback is the view drawing it; a null
        // drawable has no callback.
        if (drawable3 != null) {
            callback = drawable3.getCallback();
        } else {
            callback = null;
        }
        // Only an ImageView host is adjusted; a null or other kind of callback skips the scale,
        // size and padding steps below.
        if (callback instanceof ImageView) {
            imageView = (ImageView) callback;
        }
        if (imageView != null) {
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        if (imageView != null) {
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            if (layoutParams != null) {
                // The host is resized to 60 by 48 dp, converted to pixels for the current density,
                // but only if it already has layout params.
                layoutParams.width = Utils.dpToPx(60);
                layoutParams.height = Utils.dpToPx(48);
            }
        }
        if (imageView != null) {
            int s = Utils.dpToPx(8);
            imageView.setPadding(s, s, s, s);
        }
    }
}
