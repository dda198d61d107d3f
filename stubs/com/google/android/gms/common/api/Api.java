// [gen-sdk] Stand-in for Google Play services' com.google.android.gms.common.api.Api.
// Only the members the app calls; none of them loads, shows or sends anything.
package com.google.android.gms.common.api;

public class Api {
    public interface AnyClient {}
}
