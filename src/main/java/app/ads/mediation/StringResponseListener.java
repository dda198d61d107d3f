/*
 * Concrete subtype of lt with no members of its own; executeRequest returns it to callers.
 */
package app.ads.mediation;

import com.google.android.gms.internal.ads.lt;

public final class StringResponseListener extends lt {
}
