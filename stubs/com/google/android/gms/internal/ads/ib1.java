// Stand-in for a renamed SDK-internal type used by app/guide/TaggedHandler (one role of that merged class).
// Decoder counters (rendered / dropped output buffers).
package com.google.android.gms.internal.ads;

public class ib1 {
    public int h;
    public int f;
}
