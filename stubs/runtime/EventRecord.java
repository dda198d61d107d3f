// Stand-in for Google datatransport's EventInternal (renamed runtime.EventRecord): one event to store.
package runtime;

public class EventRecord {
}
