// Stand-in for protobuf-lite's MessageSchema (renamed h2_2 in play-billing):
// t(message, data, position, limit, endGroup, registers) = parseProto2Message (returns the end position).
package com.google.android.gms.internal.play_billing;

public interface h2_2 extends n2 {
    int t(Object message, byte[] data, int position, int limit, int endGroup, com.google.android.gms.internal.ads.z51 registers);
}
