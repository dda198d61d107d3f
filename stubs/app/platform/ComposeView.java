// [gen-sdk] Stand-in for Compose UI's AndroidComposeView (renamed app.platform.ComposeView).
// Only the members the app calls; none of them loads, shows or sends anything.
package app.platform;

public class ComposeView extends android.widget.FrameLayout {
    public Object placementScope;
    public app.platform.AndroidViewsHandler viewsHandler;
    public ComposeView(android.content.Context context) { super(context); viewsHandler = new AndroidViewsHandler(context); }
    public app.platform.AndroidViewsHandler getAndroidViewsHandler$ui_release() { return viewsHandler; }
}
