// Stand-in for a shrunk Firebase measurement class (gms.internal.measurement, the analytics
// client): e() queues a logging task; here the task is dropped, nothing is sent.
package com.google.android.gms.internal.measurement;

public final class f1_2 {
    public void e(m1_2 task) {
    }

    public void e(b1_2 task) {
    }
}
