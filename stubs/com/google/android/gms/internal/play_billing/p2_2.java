// Stand-in for the shrunk Guava AbstractFuture.Listener copy inside play-billing (renamed p2_2); only used in
// abstract AtomicHelper signatures.
package com.google.android.gms.internal.play_billing;

public class p2_2 {
}
