/*
 * Runnable with two constructors that fix the mode: 0 for the ViewGroup form and 1 for the
 * event-forwarder form. Each constructor stores its arguments in the same four untyped fields plus
 * an int. Mode 0 passes them to q8_2.a, and mode 1 passes them to the forwarder's collector as a
 * period load notification. run casts each field back to the type its constructor took.
 */
package app.dispatch;

import android.util.Pair;
import android.view.ViewGroup;

import com.google.android.gms.internal.ads.eg1;
import com.inmobi.media.h8_2;
import com.inmobi.media.q8_2;

import events.AnalyticsCollector;

import mediasource.LoadEventInfo;
import mediasource.PeriodId;

import player.EventForwarder;

/**
 * Runs one of several task bodies; the mode field selects which one.
 */
public final class ViewGroupRunnable implements Runnable {

    public final int mode;
    public final Object source;
    /**
     * Used by both modes. In mode 0 it goes to q8_2.a after the owner, and in mode 1 it is the
     * last argument of notifyPeriodLoad.
     */
    public final int flags;
    public final Object container;
    public final Object parent;
    public final Object handle;
    public ViewGroupRunnable(q8_2 source, int flags, ViewGroup container,
        ViewGroup parent, h8_2 handle) {
        this.mode = 0; this.source = source; this.flags = flags;
        this.container = container; this.parent = parent; this.handle = handle;
    }
    /**
     * Unlike the first constructor, this one takes the int last. Its Pair, load info and listener
     * occupy container, parent and handle.
     */
    public ViewGroupRunnable(EventForwarder source, Pair container,
        LoadEventInfo parent, eg1 handle, int flags) {
        this.mode = 1; this.source = source; this.container = container;
        this.parent = parent; this.handle = handle; this.flags = flags;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                final q8_2 owner = (q8_2) source;
                ViewGroup viewGroup = (ViewGroup) container;
                ViewGroup viewGroup2 = (ViewGroup) this.parent;
                h8_2 callback = (h8_2) handle;
                q8_2.a(owner, flags, viewGroup, viewGroup2, callback);
                break;
            }
            default: {
                final EventForwarder forwarder = (EventForwarder) source;
                final Pair pair = (Pair) container;
                LoadEventInfo loadEventInfo = (LoadEventInfo) parent;
                eg1 listener = (eg1) handle;
                ((AnalyticsCollector) forwarder.owner.j).notifyPeriodLoad((Integer) pair.first, (PeriodId) pair.second, loadEventInfo, listener, flags);
                break;
            }
        }
    }

}
