// [gen-sdk] Stand-in for a state channel (renamed channels.StateChannel).
// Only the members the app calls; none of them loads, shows or sends anything.
package channels;

public class StateChannel {
    public java.util.List<Object> sent = new java.util.ArrayList<>();
    public void send(Object element) { sent.add(element); }
}
