// Stand-in for a renamed SDK-internal type used by app/guide/TaggedHandler (one role of that merged class).
// Holder of the event store (field i).
package com.google.android.gms.internal.ads;

public class ih_2 {
    public Object i;
}
