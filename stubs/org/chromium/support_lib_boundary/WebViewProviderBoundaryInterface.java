// [gen-sdk] Stand-in for androidx.webkit's WebViewProviderBoundaryInterface.
// Only the members the app calls; none of them loads, shows or sends anything.
package org.chromium.support_lib_boundary;

public interface WebViewProviderBoundaryInterface {
}
