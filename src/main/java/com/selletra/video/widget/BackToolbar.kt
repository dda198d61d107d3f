/*
 * A Toolbar with a back arrow that calls onBackPressed on the hosting activity, but only when that
 * activity is a BaseMediaActivity.
 */
package com.selletra.video.widget

import app.media.BaseMediaActivity
import com.selletra.video.editor.R
import ext.findActivity
import res.drawable

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet

import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

class BackToolbar(context: Context, attrs: AttributeSet? = null) : Toolbar(context, attrs) {
    companion object {
        const val DEFAULT_FLAGS = 0

    }

    init {
        val activity = findActivity()
        val mediaActivity = activity as? BaseMediaActivity
        // Only a BaseMediaActivity that reports toolbarVisible gets the inset handling. There the
        // top padding is replaced by the status bar height while the other paddings are kept. The
        // insets are returned unconsumed, so other views still receive them.
        if (mediaActivity != null && mediaActivity.toolbarVisible) {
            // keep the toolbar below the status bar
            ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
                val statusBar = insets.getInsets(WindowInsetsCompat.Type.statusBars())
                view.setPadding(view.paddingLeft, statusBar.top, view.paddingRight, view.paddingBottom)
                insets
            }
        }
        navigationIcon = drawable(R.drawable.ic_arrow_back).apply {
            // Auto-mirroring flips the arrow in right-to-left layouts.
            isAutoMirrored = true
        }
        setNavigationOnClickListener {
            // For any other kind of activity, mediaActivity is null and the click does nothing.
            mediaActivity?.onBackPressed()
        }
        setTitleTextColor(Color.WHITE)
    }
}
