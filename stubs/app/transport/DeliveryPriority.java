// Stand-in for the Firebase datatransport Priority enum (renamed app.transport.DeliveryPriority in
// the shrunk app): how urgently queued events are sent.
package app.transport;

public enum DeliveryPriority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
