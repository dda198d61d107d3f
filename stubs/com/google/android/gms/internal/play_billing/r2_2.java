// Stand-in for protobuf-lite's UnknownFieldSetLite (renamed r2_2 in play-billing):
// b() = newInstance(), c(tag, value) = storeField(tag, value).
package com.google.android.gms.internal.play_billing;

import java.util.ArrayList;
import java.util.List;

public final class r2_2 {
    public final List<Integer> tags = new ArrayList<>();
    public final List<Object> objects = new ArrayList<>();

    public static r2_2 b() {
        return new r2_2();
    }

    public void c(int tag, Object value) {
        tags.add(tag);
        objects.add(value);
    }
}
