// Stand-in for a renamed SDK-internal type used by app/guide/TaggedHandler (one role of that merged class).
// Transport context of stored events.
package event;

public class EventContext {
    public String backendName = "";
}
