// Stand-in for a renamed SDK-internal type used by app/guide/TaggedHandler (one role of that merged class).
// Work run inside the event store's critical section.
package guard;

public interface GuardedSection {
    Object execute();
}
