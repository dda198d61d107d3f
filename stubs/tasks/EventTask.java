// [gen-sdk] Stand-in for an analytics event task (renamed tasks.EventTask).
// Only the members the app calls; none of them loads, shows or sends anything.
package tasks;

public class EventTask {
    public analytics.EventContext context;
    public Object payload;
    public int kind;
    public EventTask(analytics.EventContext context, Object payload, int kind) { this.context = context; this.payload = payload; this.kind = kind; }
}
