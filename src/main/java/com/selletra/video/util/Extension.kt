package com.selletra.video.util

import android.graphics.drawable.Drawable
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar

/** Adds an always-shown toolbar action with the given title, icon and click listener (as MainToolbar does). */
fun Toolbar.addMenuItem(title: String, icon: Drawable, listener: MenuItem.OnMenuItemClickListener): MenuItem =
    menu.add(title).apply {
        setIcon(icon)
        setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        setOnMenuItemClickListener(listener)
    }
