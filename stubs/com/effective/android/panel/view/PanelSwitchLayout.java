// Stand-in for com.effective.android.panel.view.PanelSwitchLayout of the PanelSwitchHelper library
// (not served by any registry here; its obfuscated members keep the shrunk app's names). It is the
// root of a screen with a content area, the soft keyboard and panels (a PanelContainer child):
// k is the current state (-1 none, 0 keyboard, otherwise the id of the shown panel), d(id, ...)
// switches to a state, l(...) to the keyboard; the panel listeners hear of each switch. The
// keyboard height tracking of the library is not reproduced.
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
    /** Panel listeners (dc.f_2) registered through the helper's builder. */
    public List<Object> panelListeners = new ArrayList<>();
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

    /**
     * Binds the layout once the helper is built: the view each panel names as its trigger shows
     * that panel on a click (or the keyboard again, when the panel is shown), after the registered
     * click listeners have been told of the click. The layout's text input asks for the keyboard
     * when it gets the focus.
     */
    public void m() {
        EditText input = findEditText(this);
        if (input != null) {
            input.setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus && k != 0) {
                    l(false);
                }
            });
        }
        PanelContainer container = findPanelContainer(this);
        for (int index = 0; container != null && index < container.getChildCount(); index++) {
            View child = container.getChildAt(index);
            View trigger = child instanceof panel.PanelHost ? findViewById(((panel.PanelHost) child).getBindingTriggerViewId()) : null;
            if (trigger != null) {
                trigger.setOnClickListener(v -> {
                    for (Object holder : a) {
                        if (holder instanceof dc.h_2 && ((dc.h_2) holder).a instanceof kotlin.jvm.functions.Function1) {
                            ((kotlin.jvm.functions.Function1) ((dc.h_2) holder).a).invoke(v);
                        }
                    }
                    d(k == child.getId() ? 0 : child.getId(), true);
                });
            }
        }
    }

    /** Switches to state panelId: -1 hides panel and keyboard, 0 shows the keyboard, else that panel. */
    public boolean d(int panelId, boolean hideKeyboard) {
        if (panelId == 0) {
            l(false);
            return true;
        }
        k = panelId;
        View shown = null;
        PanelContainer container = findPanelContainer(this);
        if (container != null) {
            container.setVisibility(panelId == -1 ? GONE : VISIBLE);
            for (int index = 0; index < container.getChildCount(); index++) {
                View child = container.getChildAt(index);
                child.setVisibility(child.getId() == panelId ? VISIBLE : GONE);
                shown = child.getId() == panelId ? child : shown;
            }
        }
        // The panel listeners hear of the change: b for no panel, c with the panel shown.
        for (Object listener : panelListeners) {
            Object callback = panelId == -1 ? ((dc.f_2) listener).b : ((dc.f_2) listener).c;
            if (callback instanceof kotlin.jvm.functions.Function0) {
                ((kotlin.jvm.functions.Function0) callback).invoke();
            } else if (callback instanceof kotlin.jvm.functions.Function1 && shown != null) {
                ((kotlin.jvm.functions.Function1) callback).invoke(shown);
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
        for (Object listener : panelListeners) {
            if (((dc.f_2) listener).a instanceof kotlin.jvm.functions.Function0) {
                ((kotlin.jvm.functions.Function0) ((dc.f_2) listener).a).invoke();
            }
        }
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
