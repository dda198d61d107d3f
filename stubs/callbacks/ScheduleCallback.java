// Stand-in for Google datatransport's TransportScheduleCallback (renamed callbacks.ScheduleCallback).
package callbacks;

public interface ScheduleCallback {
    void onSchedule(Exception error);
}
