// Stand-in for datatransport's TransportContext (renamed app.transport.TransportTarget): the
// backend name and priority a batch of events is sent with.
package app.transport;

public final class TransportTarget {
    public final String backendName;
    public final DeliveryPriority priority;

    public TransportTarget(String backendName, DeliveryPriority priority) {
        this.backendName = backendName;
        this.priority = priority;
    }
}
