// Stand-in for a datatransport backend (renamed backend.BackendImpl): decorate() returns the event as it is.
package backend;

public class BackendImpl {
    public runtime.EventRecord decorate(runtime.EventRecord record) {
        return record;
    }
}
