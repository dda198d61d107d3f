// Stand-in for datatransport's PriorityMapping (renamed app.transport.PriorityMapping): the
// integer stored for a priority in the event store.
package app.transport;

public final class PriorityMapping {
    private PriorityMapping() {
    }

    public static int toValue(DeliveryPriority priority) {
        return priority.ordinal();
    }

    public static DeliveryPriority valueOf(int value) {
        return DeliveryPriority.values()[value];
    }
}
