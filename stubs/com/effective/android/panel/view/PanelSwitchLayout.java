// Stand-in for com.effective.android.panel.view.PanelSwitchLayout of the PanelSwitchHelper library
// (not served by any registry here; its obfuscated members keep the shrunk app's names). It is the
// root of a screen with a content area, the soft keyboard and panels (a PanelContainer child):
// k is the current state (-1 none, 0 keyboard, otherwise the id of the shown panel), d(id, ...)
// switches to a state, l(...) to the keyboard. The keyboard height tracking of the library is not
// reproduced.
package com.effective.android.panel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.effective.android.panel.view.panel.PanelContainer;

import java.util.ArrayList;
import java.util.List;

public class PanelSwitchLayout extends LinearLayout {
    /** Click listeners registered through the helper's builder. */
    public List<Object> a = new ArrayList<>();
    /** Current state: -1 no panel, 0 keyboard, otherwise the shown panel's id. */
    public int k = -1;
    /** Whether the input view had focus when the keyboard was last asked for. */
    public boolean j;
    public boolean contentScrollOutsizeEnable = true;

    public PanelSwitchLayout(Context context) {
        this(context, null);
    }

    public PanelSwitchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** True for the "no panel" state. */
    public static boolean i(int state) {
        return state == -1;
    }

    /** The library's log tag. */
    public static Object b() {
        return "PanelSwitchLayout";
    }

    /** Switches layout to state. */
    public static void c(PanelSwitchLayout layout, int state) {
        layout.d(state, true);
    }

    /** Binds the layout once the helper is built (nothing to do in the stand-in). */
    public void m() {
    }

    /** Switches to state panelId: -1 hides panel and keyboard, 0 shows the keyboard, else that panel. */
    public boolean d(int panelId, boolean hideKeyboard) {
        if (panelId == 0) {
            l(false);
            return true;
        }
        k = panelId;
        PanelContainer container = findPanelContainer(this);
        if (container != null) {
            container.setVisibility(panelId == -1 ? GONE : VISIBLE);
            for (int index = 0; index < container.getChildCount(); index++) {
                View child = container.getChildAt(index);
                child.setVisibility(child.getId() == panelId ? VISIBLE : GONE);
            }
        }
        if (hideKeyboard) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(getWindowToken(), 0);
            }
        }
        return true;
    }

    /** Shows the soft keyboard for the first text input of the layout (the keyboard state). */
    public void l(boolean async) {
        k = 0;
        PanelContainer container = findPanelContainer(this);
        if (container != null) {
            container.setVisibility(GONE);
        }
        EditText input = findEditText(this);
        if (input != null) {
            j = true;
            input.requestFocus();
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(input, 0);
            }
        }
    }

    private static PanelContainer findPanelContainer(ViewGroup group) {
        for (int index = 0; index < group.getChildCount(); index++) {
            View child = group.getChildAt(index);
            if (child instanceof PanelContainer) {
                return (PanelContainer) child;
            }
            if (child instanceof ViewGroup) {
                PanelContainer found = findPanelContainer((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static EditText findEditText(ViewGroup group) {
        for (int index = 0; index < group.getChildCount(); index++) {
            View child = group.getChildAt(index);
            if (child instanceof EditText) {
                return (EditText) child;
            }
            if (child instanceof ViewGroup) {
                EditText found = findEditText((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
