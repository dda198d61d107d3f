// Stand-in for com.effective.android.panel.view.panel.PanelContainer of the PanelSwitchHelper
// library: the frame that holds a screen's panels (one child per panel, by id); the owning
// PanelSwitchLayout shows one of them at a time.
package com.effective.android.panel.view.panel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PanelContainer extends FrameLayout {
    public PanelContainer(Context context) {
        this(context, null);
    }

    public PanelContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
