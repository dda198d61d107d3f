// [gen-sdk] Stand-in for Compose UI's AndroidViewsHandler (renamed): the hosted views and their layout nodes.
// Only the members the app calls; none of them loads, shows or sends anything.
package app.platform;

public class AndroidViewsHandler extends android.widget.FrameLayout {
    public java.util.Map<Object, Object> layoutNodeToHolder = new java.util.HashMap<>();
    public java.util.Map<Object, Object> holderToLayoutNode = new java.util.HashMap<>();
    public AndroidViewsHandler(android.content.Context context) { super(context); }
}
