// [gen-sdk] Stand-in for a task scheduler (renamed scheduling.TaskScheduler).
// Only the members the app calls; none of them loads, shows or sends anything.
package scheduling;

public class TaskScheduler {
    public void complete(ScheduledTask task, Object result) { }
}
