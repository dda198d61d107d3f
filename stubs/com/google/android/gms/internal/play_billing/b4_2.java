// Stand-in for the shrunk Guava AbstractFuture copy inside play-billing (renamed b4_2); only used in
// abstract AtomicHelper signatures.
package com.google.android.gms.internal.play_billing;

public class b4_2 {
}
