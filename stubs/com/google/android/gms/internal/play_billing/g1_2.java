// Stand-in for protobuf-lite's ByteString (renamed g1_2 in play-billing): an immutable byte slice.
// c = EMPTY, i(offset, length, bytes) = copyFrom(bytes, offset, length).
package com.google.android.gms.internal.play_billing;

import java.util.Arrays;

public class g1_2 {
    public static final g1_2 c = new g1_2(new byte[0]);

    private final byte[] bytes;

    protected g1_2(byte[] bytes) {
        this.bytes = bytes;
    }

    public static g1_2 i(int offset, int length, byte[] data) {
        return new g1_2(Arrays.copyOfRange(data, offset, offset + length));
    }

    public int size() {
        return bytes.length;
    }

    public byte[] toByteArray() {
        return bytes.clone();
    }
}
