package handlers;

import app.cutter.events.SegmentSpec;
import kotlin.jvm.functions.Function1;

/**
 * Item factories of the time picker's wheels, by kind: given an index, kind 4 makes the item of an
 * hours/minutes/seconds wheel (shown with two digits) and kind 3 the item of the tenths wheel
 * (one digit). Unlike events.EventCallback (a callback returning Unit), this returns the item.
 */
public final class EventCallback implements Function1<Object, Object> {
    public final int kind;

    public EventCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object index) {
        int i = (Integer) index;
        switch (kind) {
            case 4:
                return new SegmentSpec(i, true);
            case 3:
            default:
                return new SegmentSpec(i, false);
        }
    }
}
