/*
 * Callback for a message posted from web content. It receives the WebView, the payload, a URI, a
 * main-frame flag and a reply proxy.
 */
package app.webview;

import android.net.Uri;
import android.webkit.WebView;

public interface WebMessageListener {
    void onPostMessage(WebView webView, WebMessageData webMessageData, Uri uri, boolean isMainFrame, ReplyProxy replyProxy);
}
