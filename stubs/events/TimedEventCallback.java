// Stand-in for an SDK event callback: an event with its time and value.
package events;

public interface TimedEventCallback {
    void onEvent(long time, String value);
}
