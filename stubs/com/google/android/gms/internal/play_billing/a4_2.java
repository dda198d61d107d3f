// Stand-in for the shrunk Guava AbstractFuture.Waiter copy inside play-billing (renamed a4_2); only used in
// abstract AtomicHelper signatures.
package com.google.android.gms.internal.play_billing;

public class a4_2 {
}
