/*
 * Static helpers over the WebView support-library boundary: adding and removing web message
 * listeners and reading the variations header. Each helper first checks its feature flag and
 * throws ExceptionHolder's unsupported exception when the feature is absent. The listener helpers
 * wrap the WebView in a new helper, holding a provider created for it on every call.
 */
package app.webview;

import android.content.pm.PackageInfo;
import android.net.Uri;
import android.webkit.WebView;

import java.lang.reflect.InvocationTargetException;
import java.util.Set;

import app.boundary.BoundaryHandler;
import app.media.bridge.WindowInsetsHelper;
import app.webkitsupport.ExceptionHolder;
import app.webkitsupport.ItemActionCallback;
import app.webkitsupport.ToolPanelView;

import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;

public abstract class WebViewMessaging {
    public static final int WILDCARD_URI_HTTPS = 0;

    public static void addWebMessageListener(WebView webView, String str, Set set, WebMessageListener webMessageListener) {
        if (ExceptionHolder.messageListenerFeature.isSupported()) {
            WindowInsetsHelper helper = createProviderWebView(webView);
            // The allowed origins are copied into an array for the boundary call, and an empty set
            // gives an empty array.
            String[] origins = (String[]) set.toArray(new String[0]);
            WebViewProviderBoundaryInterface provider = (WebViewProviderBoundaryInterface) helper.delegate;
            // The adapter carries the caller's listener and is wrapped in a BoundaryHandler before
            // it is passed across the boundary.
            ToolPanelView listenerAdapter = new ToolPanelView(0, false);
            listenerAdapter.listener = webMessageListener;
            provider.addWebMessageListener(str, origins, new BoundaryHandler(listenerAdapter));
            return;
        }
        throw ExceptionHolder.unsupported();
    }

    public static PackageInfo loadPackageInfo() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // Calls WebViewFactory.getLoadedPackageInfo by reflection as a static method, so both the
        // receiver and the arguments are null. Reflection failures surface as the declared checked
        // exceptions.
        return (PackageInfo) Class.forName("android.webkit.WebViewFactory").getMethod("getLoadedPackageInfo", null).invoke(null, null);
    }

    public static void removeWebMessageListener(WebView webView, String str) {
        // The listener is removed by the same name string that was passed when it was added.
        if (ExceptionHolder.messageListenerFeature.isSupported()) {
            ((WebViewProviderBoundaryInterface) createProviderWebView(webView).delegate).removeWebMessageListener(str);
            return;
        }
        throw ExceptionHolder.unsupported();
    }

    public static WindowInsetsHelper createProviderWebView(WebView webView) {
        WindowInsetsHelper windowInsetsHelper = new WindowInsetsHelper();
        windowInsetsHelper.delegate = ItemActionCallback.providerFactory.createWebView(webView);
        return windowInsetsHelper;
    }

    /**
     * Unlike the listener helpers, this reads the header through the provider factory's statics,
     * with no WebView needed.
     */
    public static String getVariationsHeader() {
        if (ExceptionHolder.variationsHeaderFeature.isSupported()) {
            return ItemActionCallback.providerFactory.getStatics().getVariationsHeader();
        }
        throw ExceptionHolder.unsupported();
    }

    static {
        Uri.parse("*");
        Uri.parse("");
    }
}
