// Stand-in for protobuf-lite's Schema (renamed n2 in play-billing): a() = newInstance(),
// b(message) = makeImmutable(message), e(message, data, position, limit, registers) = mergeFrom.
package com.google.android.gms.internal.play_billing;

public interface n2 {
    Object a();

    void b(Object message);

    void e(Object message, byte[] data, int position, int limit, com.google.android.gms.internal.ads.z51 registers);
}
