// Stand-in for a shrunk Firebase measurement task (gms.internal.measurement.b1): logs an internal
// error message through the measurement client. Holds values only; nothing is sent.
package com.google.android.gms.internal.measurement;

public final class b1_2 {
    public final f1_2 client;
    public final String message;
    public final Object value;

    public b1_2(f1_2 client, String message, Object value) {
        this.client = client;
        this.message = message;
        this.value = value;
    }
}
