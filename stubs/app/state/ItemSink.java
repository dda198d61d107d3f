// [gen-sdk] Stand-in for a receiver of items (renamed app.state.ItemSink).
// Only the members the app calls; none of them loads, shows or sends anything.
package app.state;

public interface ItemSink {
    void add(Object item);
}
