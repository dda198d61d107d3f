// [gen-sdk] Stand-in for androidx.webkit's WebViewProviderFactoryBoundaryInterface.
// Only the members the app calls; none of them loads, shows or sends anything.
package org.chromium.support_lib_boundary;

public interface WebViewProviderFactoryBoundaryInterface {
    java.lang.reflect.InvocationHandler createWebView(android.webkit.WebView webView);
    java.lang.reflect.InvocationHandler getStatics();
    String[] getSupportedFeatures();
}
