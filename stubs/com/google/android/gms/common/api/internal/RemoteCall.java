// [gen-sdk] Stand-in for Google Play services' com.google.android.gms.common.api.internal.RemoteCall:
// the call a client makes on its remote service, completing a task.
package com.google.android.gms.common.api.internal;

import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

public interface RemoteCall<A, R> {
    void accept(A client, TaskCompletionSource<R> source) throws RemoteException;
}
