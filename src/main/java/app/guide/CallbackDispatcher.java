/*
 * Forwards page-change events in one of two modes fixed by the constructor used. Mode 1, from the
 * no-argument constructor, keeps PageChangeCallback objects in a list held in callbacks and relays
 * scroll-state, scroll and selection events to each in list order. Mode 0 holds a
 * PageIndicatorView in the same field and reacts only to page selection, moving the indicator's
 * highlighted dot, while scroll events are ignored. The mode decides how callbacks is cast, so the
 * two must match.
 */
package app.guide;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;

import pager.PageChangeCallback;

public final class CallbackDispatcher extends PageChangeCallback {
    /**
     * 0 means callbacks holds a PageIndicatorView; 1 means it holds an ArrayList of callbacks.
     */
    public final int mode;
    public final Object callbacks;

    public CallbackDispatcher() {
        super();
        this.mode = 1;
        // The list starts empty with capacity three, so dispatch does nothing until callbacks are
        // in it.
        this.callbacks = new ArrayList<PageChangeCallback>(3);
    }

    @Override
    public void onPageScrollStateChanged(int i) {
        switch (this.mode) {
            case 1:
                try {
                    ArrayList list = (ArrayList) this.callbacks;
                    // The size is read once, so the loop covers the entries present when dispatch
                    // began.
                    int size = list.size();
                    int index = 0;
                    while (index < size) {
                        Object callback = list.get(index);
                        index++;
                        ((PageChangeCallback) callback).onPageScrollStateChanged(i);
                    }
                    return;
                } catch (ConcurrentModificationException e) {
                    // A ConcurrentModificationException ends the loop, so the remaining callbacks
                    // miss this event, and it is passed with this message to g_2.m.
                    com.applovin.impl.sdk.ad.g_2.m("Adding and removing callbacks during dispatch to callbacks is not supported", e);
                    return;
                }
            default:
                return;
        }
    }

    @Override
    public void onPageScrolled(int i, float f9, int i2) {
        switch (this.mode) {
            case 1:
                try {
                    ArrayList list = (ArrayList) this.callbacks;
                    int size = list.size();
                    int index = 0;
                    while (index < size) {
                        Object callback = list.get(index);
                        index++;
                        ((PageChangeCallback) callback).onPageScrolled(i, f9, i2);
                    }
                    return;
                } catch (ConcurrentModificationException e) {
                    com.applovin.impl.sdk.ad.g_2.m("Adding and removing callbacks during dispatch to callbacks is not supported", e);
                    return;
                }
            default:
                return;
        }
    }

    @Override
    public final void onPageSelected(int i) {
        Object obj = this.callbacks;
        switch (this.mode) {
            case 0:
                PageIndicatorView pageIndicatorView = (PageIndicatorView) obj;
                // The same index needs no redraw; a new index is stored before invalidate so the
                // next onDraw highlights it.
                if (i != pageIndicatorView.selectedIndex) {
                    pageIndicatorView.selectedIndex = i;
                    pageIndicatorView.invalidate();
                    return;
                }
                return;
            // Mode 1, and any other nonzero mode, fans out to the list like the scroll events.
            default:
                try {
                    ArrayList list = (ArrayList) obj;
                    int size = list.size();
                    int index = 0;
                    while (index < size) {
                        Object callback = list.get(index);
                        index++;
                        ((PageChangeCallback) callback).onPageSelected(i);
                    }
                    return;
                } catch (ConcurrentModificationException e) {
                    com.applovin.impl.sdk.ad.g_2.m("Adding and removing callbacks during dispatch to callbacks is not supported", e);
                    return;
                }
        }
    }

    public CallbackDispatcher(PageIndicatorView indicator) {
        super();
        this.mode = 0;
        this.callbacks = indicator;
    }
}
