/*
 * A Toolbar set up through its two-argument constructor, the one layout inflation calls: white
 * back arrow, white title text, and navigation clicks sent to ClickDispatcher kind 19 with the
 * toolbar itself.
 */
package com.library.common.widget;

import app.callback.ClickDispatcher;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.appcompat.widget.Toolbar;

public final class BackToolbar extends Toolbar {

    public BackToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNavigationIcon(com.selletra.video.editor.R.drawable.ic_arrow_back_white_24dp);
        // White, matching the white back arrow icon.
        setTitleTextColor(Color.WHITE);
        setNavigationOnClickListener(new ClickDispatcher(this, 19));
    }
}
