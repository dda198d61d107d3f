// [gen-sdk] Stand-in for a queue of pending layer updates (renamed app.channels.UpdateQueue).
// Only the members the app calls; none of them loads, shows or sends anything.
package app.channels;

public class UpdateQueue {
    public java.util.ArrayDeque<Object> items = new java.util.ArrayDeque<>();
    public void enqueue(Object update) { items.add(update); }
}
