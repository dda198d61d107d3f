// [gen-sdk] Stand-in for androidx.webkit's WebViewProviderFactory (renamed webview.WebViewFactory).
// Only the members the app calls; none of them loads, shows or sends anything.
package webview;

public interface WebViewFactory {
    org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface createWebView(android.webkit.WebView webView);
    org.chromium.support_lib_boundary.StaticsBoundaryInterface getStatics();
    String[] getFeatures();
}
