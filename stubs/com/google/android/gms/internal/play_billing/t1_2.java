// Stand-in for protobuf-lite's Internal.ProtobufList (renamed t1_2 in play-billing): a mutable list
// of repeated field values.
package com.google.android.gms.internal.play_billing;

public interface t1_2 {
    boolean add(Object element);
}
