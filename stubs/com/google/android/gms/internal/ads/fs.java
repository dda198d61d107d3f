// Stand-in for a renamed SDK-internal type used by app/guide/TaggedHandler (one role of that merged class).
// Upload initializer holding the event store (c) and the upload scheduler (d).
package com.google.android.gms.internal.ads;

public class fs {
    public Object c;
    public Object d;
}
