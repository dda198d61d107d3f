// [gen-sdk] Stand-in for Compose UI's ViewFactoryHolder (renamed app.viewinterop.FactoryViewHolder).
// Only the members the app calls; none of them loads, shows or sends anything.
package app.viewinterop;

public class FactoryViewHolder extends android.widget.FrameLayout {
    public FactoryViewHolder(android.content.Context context) { super(context); }
}
